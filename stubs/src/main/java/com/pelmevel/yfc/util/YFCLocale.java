/*
 * Stand-in for the host platform's locale: wraps a java.util.Locale.
 */
package com.pelmevel.yfc.util;

import java.util.Locale;

public class YFCLocale {
    private final Locale locale;

    public YFCLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
