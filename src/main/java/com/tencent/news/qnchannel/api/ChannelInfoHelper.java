package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

import com.tencent.news.list.protocol.IChannelModel;

/**
 * Null-safe reads of a channel model's info.
 */
public final class ChannelInfoHelper {

    private ChannelInfoHelper() {
    }

    /**
     * The channel's type, or null without a channel.
     */
    @Nullable
    public static String getChannelType(@Nullable IChannelModel channelModel) {
        return channelModel == null ? null : channelModel.getChannelType();
    }

    /**
     * The scene type sent with the channel's list request; no channel data carries one, so the
     * request goes without it.
     */
    @Nullable
    public static String getSceneType(@Nullable IChannelModel channelModel) {
        return null;
    }

    /**
     * The key of the channel's debug ad list: the channel key, which names its test file.
     */
    @Nullable
    public static String getDebugAdKey(@Nullable IChannelModel channelModel) {
        return channelModel == null ? null : channelModel.getChannelKey();
    }
}
