/*
 * Supplies the fallback values behind ListFragmentFactory's default hooks. Every method ignores
 * its arguments: both item-type lookups return -1, the cache count is 1, and the intent hook
 * leaves the intent unchanged.
 */
package com.tencent.news.list.framework;

import android.content.Intent;

import com.tencent.news.list.protocol.IChannelModel;

public final class ListHookUtils {

    public static void applyCompatIntent(ListFragmentFactory factory, Intent intent, IChannelModel channelModel) {
    }

    public static int defaultItemType(ListFragmentFactory factory, IChannelModel channelModel) {
        int itemType = -1;
        return itemType;
    }

    public static int maxCacheCount(ListFragmentFactory factory, int type) {
        int cacheCount = 1;
        return cacheCount;
    }

    public static int hookedItemType(ListFragmentFactory factory, IChannelModel channelModel) {
        int itemType = -1;
        return itemType;
    }

}
