/*
 * Maps the item types of the search hot list to their fragment classes and sets how many instances
 * of each type the list framework may cache. The framework calls create with an item type: 143,
 * 144 and 147 each get their own mixed-list fragment, and any other type gets null. Intent
 * adjustment and item-type hooking are passed to ListHookUtils. Each method except those two first
 * asks PatchRedirectCenter for a redirector; when one is returned, the call goes to it and the
 * local body is skipped.
 */
package com.tencent.news.ui.search.hotlist;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.ui.search.hotlist.subpage.detailpage.MixedListComponentFragment;
import com.tencent.news.ui.search.hotlist.subpage.detailpage.MixedListOnlyOneComponentFragment;
import com.tencent.news.ui.search.hotlist.subpage.detailpage.MixedListUpAndDownComponentFragment;

/**
 * The annotation registers this factory with the list framework under the given priority value.
 */
@RegFragmentCreator(priority = 500)
public class SearchHotFragmentCreator implements ListFragmentFactory {
    public SearchHotFragmentCreator() {
        // A registered redirector gets the new instance; the constructor has no other work.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7337, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // com.tencent.news.list.framework.ListFragmentFactory
    @Nullable
    public BaseListFragment create(int i) {
        // When a redirector exists for this method, its result is cast and returned in place of
        // the local mapping below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7337, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, i);
        }
        // The nested ternaries read as a switch: 143 gives MixedListComponentFragment, 144 gives
        // MixedListOnlyOneComponentFragment, 147 gives MixedListUpAndDownComponentFragment, and
        // anything else gives null, so callers must handle a null fragment.
        return i != 143 ? i != 144 ? i != 147 ? null : new MixedListUpAndDownComponentFragment() : new MixedListOnlyOneComponentFragment() : new MixedListComponentFragment();
    }

    @Override // com.tencent.news.list.framework.ListFragmentFactory
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, iChannelModel);
    }

    @Override // com.tencent.news.list.framework.ListFragmentFactory
    public int getDefaultItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7337, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, iChannelModel);
        }
        // -1 is returned for every channel model, so this factory suggests no default type.
        return -1;
    }

    @Override // com.tencent.news.list.framework.ListFragmentFactory
    public int getMaxCacheCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7337, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, i);
        }
        // Types 143 and 194 may keep up to three cached instances; every other type keeps one.
        return (i == 143 || i == 194) ? 3 : 1;
    }

    @Override // com.tencent.news.list.framework.ListFragmentFactory
    public int hookItemType(IChannelModel iChannelModel) {
        return ListHookUtils.hookedItemType(this, iChannelModel);
    }
}
