/*
 * Service interface, marked @Api like ChannelApiProvider, to check whether a channel's bar is
 * shown for a style type, dismiss it, and reach the bar style service.
 */
package com.tencent.news.framework.entry;

import com.tencent.news.channelbar.service.ChannelBarStyleProvider;
import com.tencent.news.qnrouter.annotation.Api;

@Api
public interface ChannelBarApi {
    boolean isChannelBarShown(String channelId, int styleType);

    void dismissChannelBar(String channelId);

    ChannelBarStyleProvider getChannelBarService();
}
