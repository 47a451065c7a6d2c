package com.tencent.news.qnchannel.api;

import androidx.annotation.Nullable;

/**
 * Kinds of channel: a local channel is one bound to a city; all others are recommend channels.
 */
public final class ChannelType {

    public static final class ChannelTypeChecks {
        public static boolean isLocalChannel(@Nullable IChannelInfo channelInfo) {
            return channelInfo != null && channelInfo.getCity() != null;
        }
    }
}
