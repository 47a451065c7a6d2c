package com.tencent.news.list.framework;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.news.list.protocol.IChannelModel;

/**
 * Creates list fragments by item type and supplies per-channel type and cache settings.
 */
public interface ListFragmentFactory {

    @Nullable
    BaseListFragment create(int type);

    void compatIntentData(Intent intent, IChannelModel channelModel);

    int hookItemType(IChannelModel channelModel);
    
    int getDefaultItemType(IChannelModel channelModel);

    int getMaxCacheCount(int type);
}
