package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Reads values the channel config delivers with a channel.
 */
public final class ChannelConfigHelper {

    /**
     * The channel's reset interval in seconds (extra info "reset_time"); 0 when none is given.
     */
    public static long getResetTime(@Nullable IChannelInfo channelInfo) {
        Map<String, String> extraInfo = channelInfo != null ? channelInfo.getExtraInfo() : null;
        String value = extraInfo != null ? extraInfo.get("reset_time") : null;
        try {
            return value != null ? Long.parseLong(value.trim()) : 0L;
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
