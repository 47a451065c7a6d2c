/*
 * Registered list-fragment factory, at priority 200, that creates a HippyChannelFragment for
 * channel show type 52 and declines every other type. Each method except the two that delegate
 * first asks PatchRedirectCenter for a redirector under class id 3790. When one is returned, the
 * call is handed to it, its result is returned and the local body is skipped. Intent compatibility
 * and item-type hooking are passed to ListHookUtils.
 */
package com.tencent.news.hippy.ui;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.hippy.ui.channel.HippyChannelFragment;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.protocol.IChannelModel;

@RegFragmentCreator(priority = 200)
public class HippyFragmentCreator implements ListFragmentFactory {
    public HippyFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3790, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @Nullable
    public BaseListFragment create(int channelShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3790, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, channelShowType);
        }
        // Any show type other than 52 returns null, so this factory produces no fragment for it.
        return 52 == channelShowType ? new HippyChannelFragment() : null;
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, iChannelModel);
    }

    @Override
    public int getDefaultItemType(IChannelModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3790, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, model);
        }
        return -1;
    }

    @Override
    public int getMaxCacheCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3790, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, i);
        }
        // The local body returns a cache count of 1 whatever the argument is.
        return 1;
    }

    @Override
    public int hookItemType(IChannelModel iChannelModel) {
        return ListHookUtils.hookedItemType(this, iChannelModel);
    }
}
