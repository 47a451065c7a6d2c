/*
 * Registers, at priority 700, a list-fragment factory that builds a UserTabFragment for item types
 * 53 and 54 and returns null for any other type. Intent data and item-type hooks are handed to
 * ListHookUtils, while the remaining methods defer to a PatchRedirectCenter redirector when one is
 * returned and otherwise give fixed values.
 */
package com.tencent.news.ui.user;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.protocol.IChannelModel;

@RegFragmentCreator(priority = 700)
public class UserTabFragmentCreator implements ListFragmentFactory {
    public UserTabFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7075, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        // This and hookItemType go straight to ListHookUtils without checking for a redirector
        // first.
        ListHookUtils.applyCompatIntent(this, intent, iChannelModel);
    }

    @Override
    public int getDefaultItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7075, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, this, iChannelModel)).intValue();
        }
        // The same -1 is returned for every channel model.
        return -1;
    }

    @Override
    public int getMaxCacheCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7075, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, this, i)).intValue();
        }
        // The same 0 is returned whatever item type i is passed.
        return 0;
    }

    @Override
    public int hookItemType(IChannelModel iChannelModel) {
        return ListHookUtils.hookedItemType(this, iChannelModel);
    }

    @Override
    @Nullable
    public BaseListFragment create(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7075, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, i);
        }
        // For example, create(53) or create(54) gives a new fragment on each call, while create(1)
        // gives null.
        if (53 != i && 54 != i) {
            return null;
        }
        return new UserTabFragment();
    }
}
