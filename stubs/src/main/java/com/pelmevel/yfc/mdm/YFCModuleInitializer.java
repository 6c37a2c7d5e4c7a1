/*
 * Stand-in for the host platform's module initializer type: the host calls initialize() when it
 * loads a module.
 */
package com.pelmevel.yfc.mdm;

public interface YFCModuleInitializer {
    void initialize();
}
