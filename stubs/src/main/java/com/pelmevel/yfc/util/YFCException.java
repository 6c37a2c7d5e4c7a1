/*
 * Stand-in for the host platform's exception: unchecked, with an error code, a description and
 * any further error details added on its way up.
 */
package com.pelmevel.yfc.util;

import java.util.ArrayList;
import java.util.List;

public class YFCException extends RuntimeException {
    private final String errorCode;
    private final String errorDescription;
    private final List<YFCErrorDetails> errors = new ArrayList<YFCErrorDetails>();

    public YFCException(String errorCode, String errorDescription) {
        super(errorCode + ": " + errorDescription);
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void addError(YFCErrorDetails details) {
        errors.add(details);
    }
}
