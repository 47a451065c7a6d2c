package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import com.tencent.news.utils.text.StringUtil;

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
        return StringUtil.parseLongOrZero(extraInfo != null ? extraInfo.get("reset_time") : null);
    }
}
