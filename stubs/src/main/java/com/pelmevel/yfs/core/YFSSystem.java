/*
 * Stand-in for the host platform's settings: read from the classpath file
 * yfs.properties_ycs_ext; a JVM system property of the same name overrides it.
 */
package com.pelmevel.yfs.core;

import com.pelmevel.ycs.core.YCSSystem;

import java.io.InputStream;
import java.util.Properties;

public class YFSSystem {
    private static final Properties settings = new Properties();

    static {
        try {
            InputStream in = YFSSystem.class.getClassLoader().getResourceAsStream(YCSSystem.YCSJ_PROPERTIES_FILE);
            if (in != null) {
                settings.load(in);
                in.close();
            }
        } catch (Exception ex) {
            System.err.println("Failed to read " + YCSSystem.YCSJ_PROPERTIES_FILE + ": " + ex.getMessage());
        }
    }

    /** Returns null when the setting is missing. */
    public static String getProperty(String key) {
        return System.getProperty(key, settings.getProperty(key));
    }
}
