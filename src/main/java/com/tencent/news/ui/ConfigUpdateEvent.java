package com.tencent.news.ui;

import com.tencent.news.model.pojo.RemoteConfig;

/**
 * Posted (sticky) on RxBus when a remote config answer has been applied; holders of values
 * derived from the config reload them.
 */
public class ConfigUpdateEvent {
    private final RemoteConfig config;

    public ConfigUpdateEvent(RemoteConfig config) {
        this.config = config;
    }

    /** The config that came back; null when the answer held none. */
    public RemoteConfig getConfig() {
        return config;
    }
}
