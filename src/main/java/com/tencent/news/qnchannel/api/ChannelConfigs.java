package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reads the config values that the channel config delivers with a channel tab (its ext info).
 */
public final class ChannelConfigs {

    private ChannelConfigs() {
    }

    /**
     * The tab's value for the key; null when the tab or the value is missing.
     */
    @Nullable
    public static String getConfigValue(@Nullable ChannelGroup channelGroup, String key) {
        Map<String, String> extInfo = channelGroup != null ? channelGroup.getExtInfo() : null;
        return extInfo != null ? extInfo.get(key) : null;
    }
}
