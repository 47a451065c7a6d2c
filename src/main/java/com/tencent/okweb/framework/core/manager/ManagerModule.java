/*
 * Contract for a named module that OkWebManager.init passes the stored ManagerConfig to once.
 */
package com.tencent.okweb.framework.core.manager;

public interface ManagerModule {
    void initialize(ManagerConfig config);
}
