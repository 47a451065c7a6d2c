package com.tencent.news.submenu;

import androidx.annotation.Nullable;

import com.tencent.news.config.ChannelShowType;
import com.tencent.news.list.protocol.IChannelModel;

/**
 * What kind of list a channel shows, read from the channel's own model.
 */
public final class ChannelTypeHelper {

    private ChannelTypeHelper() {
    }

    /**
     * A mixed channel lays its list out as the two-span grid of the mixed layout.
     */
    public static boolean isMixedChannel(@Nullable IChannelModel channelModel) {
        return channelModel != null && channelModel.getChannelShowType() == ChannelShowType.mixedChannel;
    }

    /**
     * No channel model names a grid list: every channel shows the plain list.
     */
    public static boolean isGridChannel(@Nullable IChannelModel channelModel) {
        return false;
    }

    /**
     * No channel is configured to go without the list header: every channel keeps it.
     */
    public static boolean isNoHeaderChannel(@Nullable String channel) {
        return false;
    }
}
