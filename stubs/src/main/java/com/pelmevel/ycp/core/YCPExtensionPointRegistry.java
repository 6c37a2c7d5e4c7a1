/*
 * Stand-in for the host platform's extension-point registry: one shared map of extension-point
 * key to handler.
 */
package com.pelmevel.ycp.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class YCPExtensionPointRegistry {
    private static final YCPExtensionPointRegistry instance = new YCPExtensionPointRegistry();

    private final Map<String, Object> extensions = new ConcurrentHashMap<String, Object>();

    public static YCPExtensionPointRegistry getInstance() {
        return instance;
    }

    public void registerExtension(String key, Object handler) {
        extensions.put(key, handler);
    }

    public Object getExtension(String key) {
        return extensions.get(key);
    }
}
