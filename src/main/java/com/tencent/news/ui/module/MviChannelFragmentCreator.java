/*
 * Fragment factory for two component page types, registered with priority 1000, higher than
 * ChannelFragmentCreator's 600. It assigns no default item type of its own and leaves hooking and
 * intent handling to ListHookUtils. Type 152 builds a GlobalListMviFragment, type 155 builds a
 * MajorChildComponentFragment, and every other type gives null. Most methods first try a
 * PatchRedirectCenter redirector under class id 5802 and return its result when one exists.
 */
package com.tencent.news.ui.module;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.ui.page.component.GlobalListMviFragment;
import com.tencent.news.ui.page.component.MajorChildComponentFragment;

@RegFragmentCreator(priority = 1000)
public class MviChannelFragmentCreator implements ListFragmentFactory {
    public MviChannelFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5802, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int hookItemType(IChannelModel iChannelModel) {
        // Passes this creator to ListHookUtils, so the hooked type is worked out there and not in
        // this class.
        return ListHookUtils.hookedItemType(this, iChannelModel);
    }

    @Override
    public int getDefaultItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5802, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, iChannelModel);
        }
        // Always -1 unless redirected, so a channel gets a type from this creator only through
        // hookItemType.
        return -1;
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, iChannelModel);
    }

    @Override
    public int getMaxCacheCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5802, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, i);
        }
        // The same limit of 2 cached instances applies to every type; the argument is not read.
        return 2;
    }

    @Nullable
    @Override
    public BaseListFragment create(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5802, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, i);
        }
        switch (i) {
            case 152:
                return new GlobalListMviFragment();
            case 155:
                return new MajorChildComponentFragment();
        }
        // Types other than 152 and 155 give null.
        return null;
    }
}
