package com.tencent.news.qnrouter.service;

/**
 * 模块的加载回调。
 */
public interface IModuleLoadCallback {

    /**
     * 模块初始化
     */
    void initModule(String processAlias) throws ReflectiveOperationException;

    /**
     * 加载工作已完成回调
     */
    void onLoadSuccess(String moduleName);

    /**
     * 加载失败回调
     */
    void onLoadError(String moduleName, Throwable e);

}
