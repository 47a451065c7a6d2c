/*
 * Gets the "left_channels" list from ChannelLoader, then drops hidden channels and then the top
 * channel before returning or counting it. The membership check goes through ChannelDataHelper by
 * id rather than the filtered list.
 */
package com.tencent.news.submenu.navigation;

import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.ChannelFilter;
import com.tencent.news.submenu.loader.ChannelLoader;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.List;

public class LeftChannels {
    public static List<IChannelModel> getLeftChannels() {
        List<IChannelModel> conf = ChannelLoader.getInstance("left_channels").loadChannels();
        conf = ChannelFilter.excludeHiddenChannels(conf);
        return ChannelFilter.excludeTopChannel(conf);
    }

    public static boolean hasLeftChannel(String id) {
        return ChannelDataHelper.getChannelInfo("left_channels", id) != null;
    }

    public static int getLeftChannelCount() {
        // Counts the filtered list, so hidden and top channels are not included.
        return CollectionUtils.countOf(getLeftChannels());
    }
}
