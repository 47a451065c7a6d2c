/*
 * Registers a list fragment factory with priority 100 that maps one channel to a web channel
 * fragment. getDefaultItemType turns the channel key "news_news_xiaoshuo" into item type 49 and
 * gives -1 for every other channel, and create builds a WebChannelFragment only for 49. Intent
 * compatibility and item-type hooking are passed to ListHookUtils.
 */
package com.tencent.news.webview;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.protocol.IChannelModel;

@RegFragmentCreator(priority = 100)
public class WebFragmentCreator implements ListFragmentFactory {

    public WebFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8608, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public BaseListFragment create(int itemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8608, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, itemType);
        }
        // For example, channel key "news_news_xiaoshuo" maps to 49 in getDefaultItemType, and that
        // value produces a new WebChannelFragment here. Any other type returns null.
        if (49 == itemType) {
            return new WebChannelFragment();
        }
        return null;
    }

    @Override
    public int getDefaultItemType(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8608, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, channelModel);
        }
        if ("news_news_xiaoshuo".equals(channelModel.getChannelKey())) {
            return 49;
        }
        // -1 never matches the type that create accepts, so no fragment is built for these
        // channels.
        return -1;
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel channelModel) {
        ListHookUtils.applyCompatIntent(this, intent,channelModel);
    }

    /**
     * The same limit of 1 is returned for every item type.
     */
    @Override
    public int getMaxCacheCount(int itemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8608, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, itemType);
        }
        return 1;
    }

    @Override
    public int hookItemType(IChannelModel channelModel) {
        // Like compatIntentData, this skips the redirector check and goes straight to
        // ListHookUtils.
        return ListHookUtils.hookedItemType(this, channelModel);
    }
}
