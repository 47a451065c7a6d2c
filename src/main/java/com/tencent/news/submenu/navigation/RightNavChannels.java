/*
 * Builds the channel list for the right-hand navigation from the loaded user channels, making sure
 * news_news_top comes first. getUserChannels loads from the user_channels loader; when the first
 * entry is missing or is not news_news_top it runs the list through
 * ChannelFilter.excludeTopChannel and inserts the default news channel at index 0, and in debug
 * mode AdTestChannelHelper checks the list. getSortedChannels passes that same list through
 * excludeNavigationDuplicates. getDefaultNewsChannel uses the stored news_news_top channel info,
 * or creates one named 要闻 when none is found.
 */
package com.tencent.news.submenu.navigation;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelFilter;
import com.tencent.news.submenu.DefaultChannels;
import com.tencent.news.submenu.loader.ChannelLoader;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 右导航的tab下的Channel
 */
public class RightNavChannels {

    public static List<IChannelModel> getUserChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21441, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2);
        }
        List<IChannelModel> list = new ArrayList<>();
        // The list starts empty, so with nothing loaded the check below still runs and the list
        // ends up holding just the default news channel.
        CollectionUtils.addAllIfAny(list, ChannelLoader.getInstance("user_channels").loadChannels());

        // 确保"要闻"必须在第一位，有就移动到最前方，没有则插入一个
        IChannelModel channelOfFirst = CollectionUtils.first(list);
        if (channelOfFirst == null || !"news_news_top".equals(channelOfFirst.getChannelKey())) {
            list = ChannelFilter.excludeTopChannel(list);
            list.add(0, getDefaultNewsChannel());
            ChannelDataHelper.logEvent("RightNav", "右导航无要闻，强行添加");
        }

        if (AppUtil.isDebugMode()) {
            // 调试模式
            AdTestChannelHelper.INSTANCE.checkAdTestChannel(list);
        }
        return list;
    }

    public static List<IChannelModel> getSortedChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21441, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3);
        }
        return ChannelFilter.excludeNavigationDuplicates(getUserChannels());
    }

    @NonNull
    public static IChannelModel getDefaultNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21441, (short) 4);
        if (redirector != null) {
            return (IChannelModel) redirector.redirect((short) 4);
        }
        IChannelInfo channelInfo = ChannelDataHelper.findChannelInfo("news_news_top");
        // Either the found info or the newly created one goes through
        // DefaultChannels.toChannelInfo, so the caller always gets a non-null channel.
        channelInfo = channelInfo == null ? DefaultChannels.createChannelInfo("news_news_top", "要闻", 1, null) : channelInfo;
        return DefaultChannels.toChannelInfo(channelInfo);
    }
}
