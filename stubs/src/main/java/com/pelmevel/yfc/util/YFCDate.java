/*
 * Stand-in for the host platform's date: toString gives the time of its creation as
 * yyyyMMddHHmmssSSS, which is safe in a file name.
 */
package com.pelmevel.yfc.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class YFCDate {
    private final Date date = new Date();

    public String toString() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
    }
}
