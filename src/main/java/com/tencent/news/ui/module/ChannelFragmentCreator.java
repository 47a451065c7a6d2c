/*
 * Chooses which list fragment class to build for a channel and how many instances to cache for
 * each channel type. A channel model is first mapped to an integer type, by hookItemType, or else
 * by getDefaultItemType from fixed keys, then ChannelTypeMapper, then getSpecialChannelType.
 * create and getMaxCacheCount then act on that integer. Every method except compatIntentData first
 * asks PatchRedirectCenter for a redirector under class id 5803 and its own method index; when one
 * is returned, the call is handed to it and its result replaces the code below.
 */
package com.tencent.news.ui.module;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.ChannelShowType;
import com.tencent.news.kkvideo.longvideo.LongVideoContentFragment;
import com.tencent.news.kkvideo.shortvideo.VerticalVideoChannelContentView;
import com.tencent.news.kkvideo.videotab.VideoChannelContentView;
import com.tencent.news.likeradio.page.LikeRadioFragment;
import com.tencent.news.list.framework.BaseListFragment;
import com.tencent.news.list.framework.RegFragmentCreator;
import com.tencent.news.list.framework.ListHookUtils;
import com.tencent.news.list.framework.ListFragmentFactory;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.replugin.view.vertical.PluginChannelFragment2;
import com.tencent.news.submenu.ChannelTypeMapper;
import com.tencent.news.submenu.ChannelManager;
import com.tencent.news.topic.recommend.ui.fragment.attention.AttentionFragment;
import com.tencent.news.ui.mainchannel.ImportantNewsContentViewNew;
import com.tencent.news.ui.mainchannel.LocalChannelContentViewFull;
import com.tencent.news.ui.mainchannel.StaffPickChannelFragment;

@RegFragmentCreator(priority = 600)
public class ChannelFragmentCreator implements ListFragmentFactory {

    public ChannelFragmentCreator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5803, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public int hookItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5803, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, iChannelModel);
        }
        // Show type 149 is rewritten in place to 1 when the model is a ChannelInfo, so later reads
        // of that model see type 1; the method returns 1 whatever the model's class.
        if (iChannelModel.getChannelShowType() == 149) {
            if (iChannelModel instanceof ChannelInfo) {
                ((ChannelInfo) iChannelModel).setChannelShowType(1);
            }
            return 1;
        }

        // A type-1 channel whose key ChannelManager reports as visible is moved to 1001, which
        // create turns into LocalChannelContentViewFull; anything else gets -1 here.
        if (iChannelModel.getChannelShowType() == 1 && ChannelManager.getInstance().isChannelVisible(iChannelModel.getChannelKey())) {
            return 1001;
        }

        return -1;
    }

    @Override
    public int getDefaultItemType(IChannelModel iChannelModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5803, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, iChannelModel);
        }
        String channelKey = iChannelModel.getChannelKey();

        // Checks run in a fixed order and the first match wins: the two fixed keys, then the
        // ChannelTypeMapper lookup, then getSpecialChannelType. For example, "news_video_top"
        // gives 2 and create builds VideoChannelContentView, while "news_news_kuaishou" gives 3
        // and create builds VerticalVideoChannelContentView.
        if ("news_video_top".equals(channelKey)) {
            return 2;

        } else if ("news_news_kuaishou".equals(channelKey)) {
            return 3;
        }

        // 根据id映射的结果
        final Integer tabTypeId = ChannelTypeMapper.getTabTypeId(channelKey);
        // A null from the mapper means no mapping for this key, so the lookup falls through to the
        // special types.
        if (tabTypeId != null) {
            return tabTypeId;
        }

        // 特殊频道的类型
        final Integer channelType = getSpecialChannelType(channelKey);
        if (channelType != null) {
            return channelType;
        }
        return -1;
    }

    @Nullable
    public final Integer getSpecialChannelType(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5803, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, channelKey);
        }
        // 推荐子tab
        if ("news_recommend_sub".equals(channelKey)) {
            return 39;
        }
        return null;
    }

    @Override
    public void compatIntentData(Intent intent, IChannelModel iChannelModel) {
        ListHookUtils.applyCompatIntent(this, intent, iChannelModel);
    }

    @Override
    public int getMaxCacheCount(int channelType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5803, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, channelType);
        }
        // Types 1 and 149, and any type the limit-or-IP check accepts, keep up to 3 cached
        // instances; every other type keeps 1.
        if (channelType == 1) {
            return 3;

        } else if (ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(channelType)) {
            return 3;
        } else if (channelType == 149) {
            return 3;
        }
        return 1;
    }

    @Nullable
    @Override
    public BaseListFragment create(int channelType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5803, (short) 6);
        if (redirector != null) {
            return (BaseListFragment) redirector.redirect((short) 6, this, channelType);
        }
        // This check runs before the switch, so any type it accepts gets
        // ImportantNewsContentViewNew even if it equals one of the case values below.
        if (ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(channelType)) {
            return new ImportantNewsContentViewNew();

        } else {
            switch (channelType) {
                case 1:
                    return new ImportantNewsContentViewNew();
                case 2:
                    return new VideoChannelContentView();
                case 3:
                    return new VerticalVideoChannelContentView();
                case 4:
                    return new ImportantNewsContentViewNew();
                case 61:
                    return new LikeRadioFragment();

                case 191:
                    return new StaffPickChannelFragment();

                case 23:
                    return new PluginChannelFragment2();

                case 1001:
                    return new LocalChannelContentViewFull();

                case 60:
                    return new LongVideoContentFragment();

                // Types 1, 4, 149 and 999 all share ImportantNewsContentViewNew.
                case 149:
                case 999:
                    return new ImportantNewsContentViewNew();

                case 39:
                    return new AttentionFragment();
            }
            // Types with no case, including -1, give null.
            return null;
        }
    }
}
