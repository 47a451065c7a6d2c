/*
 * Registers a list fragment factory that ties the live comment channel to one item type.
 * getDefaultItemType maps the channel key "rose_ch_comments" to 142, create builds a
 * LiveCommentFragment for 142, and getMaxCacheCount allows one cached instance of it. Any other
 * channel or type gets -1, null or 0. The intent and item-type hooks are delegated to
 * ListHookUtils without a redirect check.
 */
package com.tencent.news.live.tab;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.live.tab.comment.LiveCommentFragment;

@RegFragmentCreator(priority = 800)
public class LiveCommentFragmentCreator implements ListFragmentFactory {

    public LiveCommentFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23749, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public BaseListFragment create(int i) {
        // Each method first asks PatchRedirectCenter for a redirector under its own method id;
        // when one exists, the call and its result go through it and the body below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23749, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, i);
        }
        // 142 has to match the value returned by getDefaultItemType and checked in
        // getMaxCacheCount, or the channel would map to a type that none of these methods serves.
        if (142 == i) {
            return new LiveCommentFragment();
        }
        return null;
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, iChannelModel);
    }

    @Override
    public int getMaxCacheCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23749, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, i);
        }
        if (142 == i) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getDefaultItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23749, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, iChannelModel);
        }
        // The literal is the receiver of equals, so a null channel key gives -1 rather than
        // throwing.
        if ("rose_ch_comments".equals(iChannelModel.getChannelKey())) {
            return 142;
        }
        return -1;
    }

    @Override
    public int hookItemType(IChannelModel iChannelModel) {
        return ListHookUtils.hookedItemType(this, iChannelModel);
    }
}
