/*
 * Stand-in for the host platform: one error code and its description, added to a YFCException.
 */
package com.pelmevel.yfc.util;

public class YFCErrorDetails {
    private final String errorCode;
    private final String errorDescription;

    public YFCErrorDetails(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }
}
