package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import java.util.List;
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

    /**
     * The tab's extra state for the channel (its category, whether a city shows first); null when
     * the tab or the entry is missing.
     */
    @Nullable
    public static ChannelIdentity getChannelIdentity(@Nullable ChannelGroup channelGroup, @Nullable String channelKey) {
        List<ChannelIdentity> states = channelGroup != null ? channelGroup.getExtraStates() : null;
        if (states == null || channelKey == null) {
            return null;
        }
        for (ChannelIdentity identity : states) {
            if (identity != null && channelKey.equals(identity.getChannelId())) {
                return identity;
            }
        }
        return null;
    }
}
