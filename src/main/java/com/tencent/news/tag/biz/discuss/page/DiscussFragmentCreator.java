/*
 * A list fragment factory, registered through @RegFragmentCreator with priority 1100, that builds
 * the fragment for channel 150 and supplies list settings. create, getMaxCacheCount and
 * getDefaultItemType first ask PatchRedirectCenter for a redirector under id 1509 and return its
 * result if one exists. compatIntentData and hookItemType skip that check and defer to
 * ListHookUtils, passing this factory along with their arguments.
 */
package com.tencent.news.tag.biz.discuss.page;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.protocol.IChannelModel;

@RegFragmentCreator(
        priority = 1100
)
public class DiscussFragmentCreator implements ListFragmentFactory {
    public DiscussFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1509, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @Nullable
    public BaseListFragment create(int channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1509, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, channelId);
        }
        // Only channel 150 yields a DiscussChildComponentFragment; this factory returns null for
        // any other id.
        if (channelId == 150) {
            return new DiscussChildComponentFragment();
        } else {
            return null;
        }
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel channelModel) {
        ListHookUtils.applyCompatIntent(this, intent, channelModel);
    }

    @Override
    public int getMaxCacheCount(int channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1509, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, channelId);
        }
        // The cache limit is 2 whatever channel is asked about.
        return 2;
    }

    @Override
    public int getDefaultItemType(IChannelModel channelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(1509, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, channelModel);
        }
        // -1 is returned as the default item type for every channel model.
        return -1;
    }

    @Override
    public int hookItemType(IChannelModel channelModel) {
        return ListHookUtils.hookedItemType(this, channelModel);
    }
}
