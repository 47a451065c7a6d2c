package com.tencent.qqlive.module.videoreport.remoteconfig;

/**
 * 远程配置加载完成通知: called when a {@link RemoteConfig} has loaded its values.
 */
public interface OnConfigLoadedListener {
    void onConfigLoaded();
}
