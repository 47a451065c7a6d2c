package com.tencent.qqlive.module.videoreport.remoteconfig;

import android.content.Context;

import java.util.Set;

/**
 * 远程配置: a store of remote key/value settings that is initialized once, answers by key or key
 * prefix, and tells a listener when its values have been loaded.
 */
public interface RemoteConfig {
    void initialize(Context context, String appId);

    boolean isInitialized();

    String getConfigByKey(String key);

    Set<String> allKeys(String prefix);

    void setOnConfigLoadedListener(OnConfigLoadedListener listener);
}
