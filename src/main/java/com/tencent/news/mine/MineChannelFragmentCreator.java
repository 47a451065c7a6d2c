/*
 * Maps integer list item types to the fragments used on channel pages, and writes the channel
 * model into a page's intent. The list framework finds the class through its @RegFragmentCreator
 * registration at priority 900. It then calls create with an item type and receives a fragment, or
 * null for types not listed here. Every method except hookItemType first asks PatchRedirectCenter
 * for a redirector. When one is returned, the call goes to it instead of the local body.
 */
package com.tencent.news.mine;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboListFactory;
import com.tencent.news.biz.weibo.api.WeiboPageListFactory;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.guest.comment.GuestCommentFragment;
import com.tencent.news.ui.guest.commonfragment.GuestCommonFragment;
import com.tencent.news.ui.guest.commonfragment.GuestMiniVideoFragment;

/**
 * 主频道创建器
 */
@RegFragmentCreator(priority = 900)
public class MineChannelFragmentCreator implements ListFragmentFactory {
    public MineChannelFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4131, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        // If a redirector exists for this method, it receives the intent and model, and the local
        // write is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4131, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, intent, iChannelModel);
            return;
        }
        // Writes the channel model into the intent through ChannelIntentHelperKt.
        ChannelIntentHelperKt.putChannelModel(intent, iChannelModel);
    }

    @Override
    @Nullable
    public BaseListFragment create(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4131, (short) 4);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 4, this, type);
        }
        // Several types share GuestCommonFragment. Type 55 yields the nested
        // MineTopLevelChannelFragment container. Any type not listed, for example 102, falls to
        // default and returns null, which the @Nullable signature permits.
        switch (type) {
            case 111:
                return new GuestCommentFragment();
            case 101:
            case 104:
            case 105:
            case 108:
            case 109:
            case 110:
            case 119:
            case 120:
            case 193:
            case 195:
                return new GuestCommonFragment();
            case 113:
                // The two Weibo list types are not constructed here. They come from the
                // WeiboListFactory and WeiboPageListFactory service lookups, so the result depends
                // on what that lookup yields.
                return (BaseListFragment) Services.getMayNull(WeiboListFactory.class, WeiboListFactory::create);
            case 107:
                return new GuestMiniVideoFragment();
            case 103:
                return (BaseListFragment) Services.getMayNull(WeiboPageListFactory.class, WeiboPageListFactory::create);
            case 55:
                return new MineTopLevelChannelFragment();
            default:
                return null;
        }
    }

    @Override
    public int getMaxCacheCount(int channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4131, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, channelId);
        }
        // Every channel id gets a cache count of 1 when no redirector is present.
        return 1;
    }

    @Override
    public int getDefaultItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4131, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, iChannelModel);
        }
        // Returns -1 for every channel model when no redirector is present.
        return -1;
    }

    @Override
    public int hookItemType(IChannelModel channel) {
        // Unlike the other overrides, this one has no redirect check and delegates straight to
        // ListHookUtils.
        return ListHookUtils.hookedItemType(this, channel);
    }
}
