/*
 * Creates list fragments by integer type and supplies per-channel hooks. create may return null
 * for a type. Each default method forwards itself and its arguments to the matching ListHookUtils
 * method, so implementers override only the hooks they need.
 */
package com.tencent.news.list.framework;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.news.list.protocol.IChannelModel;

public interface ListFragmentFactory {

    @Nullable
    BaseListFragment create(int type);

    default void compatIntentData(Intent intent, IChannelModel channelModel) {
        ListHookUtils.applyCompatIntent(this, intent, channelModel);
    }

    default int hookItemType(IChannelModel channelModel) {
        return ListHookUtils.hookedItemType(this, channelModel);
    }
    
    default int getDefaultItemType(IChannelModel channelModel) {
        return ListHookUtils.defaultItemType(this, channelModel);
    }

    default int getMaxCacheCount(int type) {
        return ListHookUtils.maxCacheCount(this, type);
    }
}
