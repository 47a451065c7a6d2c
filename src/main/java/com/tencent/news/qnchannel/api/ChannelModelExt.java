package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import com.tencent.news.list.protocol.IChannelModel;

/**
 * Reset setting of a channel model.
 */
public final class ChannelModelExt {

    /**
     * The reset interval in seconds that the model itself carries (extra data
     * "custom_reset_time"); 0 when it carries none.
     */
    public static long getCustomResetTime(@Nullable IChannelModel model) {
        Object value = model != null ? model.getExtraData("custom_reset_time") : null;
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
