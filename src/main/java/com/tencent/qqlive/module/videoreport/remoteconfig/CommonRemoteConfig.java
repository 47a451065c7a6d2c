/*
 * Base RemoteConfig that keeps one load listener and fires it when a subclass calls
 * onRemoteConfigLoaded; getConfigByKey answers null for every key unless overridden.
 */
package com.tencent.qqlive.module.videoreport.remoteconfig;

/**
 * 远程配置处理, 默认实现
 */
public abstract class CommonRemoteConfig implements RemoteConfig {
    private OnConfigLoadedListener listener;

    /**
     * 远程配置加载完成通知
     */
    public void onRemoteConfigLoaded() {
        if (null != listener) {
            listener.onConfigLoaded();
        }
    }

    @Override
    public String getConfigByKey(String key) {
        return null;
    }

    @Override
    public void setOnConfigLoadedListener(OnConfigLoadedListener listener) {
        this.listener = listener;
    }
}
