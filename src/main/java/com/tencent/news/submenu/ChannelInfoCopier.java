/*
 * Copies an IChannelInfo's fields onto an existing AbstractChannel in place, and does nothing if
 * either argument is null.
 */
package com.tencent.news.submenu;

import com.tencent.news.channel.model.AbstractChannel;
import com.tencent.news.config.ChannelShowType;
import com.tencent.news.global.provider.ProviderUtils;
import com.tencent.news.qnchannel.api.ChannelType;
import com.tencent.news.qnchannel.api.IChannelInfo;
import com.tencent.news.qnchannel.api.ICityInfo;

public class ChannelInfoCopier {

    public static void copyInfoToChannel(AbstractChannel chl, IChannelInfo channelInfo) {
        if (chl == null || channelInfo == null) return;

        chl.setChlid(channelInfo.getChannelKey());
        chl.setChlname(channelInfo.getChannelName());
        chl.setChannelShowType(channelInfo.getChannelShowType());
        // The city's ad code is mapped to an int through ProviderUtils and then stored as its
        // decimal text.
        String adCode = String.valueOf(ProviderUtils.mapToInt(channelInfo.getCity(), ICityInfo::getAdCode));
        chl.setAdcode(adCode);
        // Refresh is 1 for every show type except news-limit or IP channels, which get 0.
        boolean refresh = !ChannelShowType.ChannelShowTypeChecks.isNewsLimitOrIpChannel(channelInfo.getChannelShowType());
        chl.setRefresh(refresh ? 1 : 0);
        chl.channelWebUrl = channelInfo.getChannelWebUrl();
        // Local channels are labelled "local_channel"; every other channel is labelled
        // "recommend_channel".
        chl.setChannelType(ChannelType.ChannelTypeChecks.isLocalChannel(channelInfo)
                ? "local_channel"
                : "recommend_channel");
    }

}
