package com.tencent.news.qnchannel.api;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Why channel data is requested, which decides where it comes from (see {@link ChannelRequestTypes}):
 * 1 disk cache, then the network; 2 disk cache only (the network request waits, e.g. for the
 * location); 4 the whole list from the network; 8 a partial refresh from the network; 16 the city
 * channels (the request carries the location's ad code).
 */
@IntDef({ChannelRequestType.DISK_THEN_NETWORK, ChannelRequestType.DISK_ONLY, ChannelRequestType.NETWORK_ALL,
        ChannelRequestType.NETWORK_PARTIAL, ChannelRequestType.CITY})
@Retention(RetentionPolicy.SOURCE)
public @interface ChannelRequestType {
    int DISK_THEN_NETWORK = 1;
    int DISK_ONLY = 2;
    int NETWORK_ALL = 4;
    int NETWORK_PARTIAL = 8;
    int CITY = 16;
}
