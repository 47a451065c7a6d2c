package com.tencent.news.qnchannel.api;

/**
 * Reads a {@link ChannelRequestType}.
 */
public final class ChannelRequestTypes {

    private ChannelRequestTypes() {
    }

    /** Served from the disk cache first. */
    public static boolean isDiskType(@ChannelRequestType int type) {
        return type == ChannelRequestType.DISK_THEN_NETWORK || type == ChannelRequestType.DISK_ONLY;
    }

    /** After the disk cache, the network is asked too. */
    public static boolean needsNetworkFallback(@ChannelRequestType int type) {
        return type == ChannelRequestType.DISK_THEN_NETWORK;
    }

    /** The whole channel list is fetched from the network. */
    public static boolean isNetworkType(@ChannelRequestType int type) {
        return type == ChannelRequestType.NETWORK_ALL;
    }

    /** City channels: the request carries the location. */
    public static boolean isCityType(@ChannelRequestType int type) {
        return type == ChannelRequestType.CITY;
    }
}
