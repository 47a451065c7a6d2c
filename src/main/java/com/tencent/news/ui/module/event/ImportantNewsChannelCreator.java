/*
 * Supplies ImportantNewsContentViewNew list fragments to the list framework, registered as a
 * fragment creator with priority 9999. Fragment creation, the default item type and the cache
 * limit can each be taken over by a redirector from PatchRedirectCenter. Without one, they return
 * a new fragment or the fixed value 1. Item-type hooking and intent compatibility never check for
 * a redirector and always delegate to ListHookUtils with this factory.
 */
package com.tencent.news.ui.module.event;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.ui.mainchannel.ImportantNewsContentViewNew;

@RegFragmentCreator(priority = 9999)
public class ImportantNewsChannelCreator implements ListFragmentFactory {

    public ImportantNewsChannelCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5807, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public BaseListFragment create(int itemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5807, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, itemType);
        }
        // itemType is ignored here, and every call builds a new fragment, so two calls never share
        // an instance.
        return new ImportantNewsContentViewNew();
    }

    @Override
    public int getDefaultItemType(IChannelModel model) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5807, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, model);
        }
        // Every channel model, null included, maps to item type 1 on this path.
        return 1;
    }

    @Override
    public int getMaxCacheCount(int itemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5807, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, itemType);
        }
        // Reports a limit of 1 for any itemType, whatever value is passed in.
        return 1;
    }

    @Override
    public int hookItemType(IChannelModel model) {
        // These two methods have no redirector check, so they always delegate to ListHookUtils,
        // passing this factory along with the model.
        return ListHookUtils.hookedItemType(this, model);
    }

    @Override
    public void compatIntentData(Intent newIntent, IChannelModel model) {
        ListHookUtils.applyCompatIntent(this, newIntent, model);
    }
}
