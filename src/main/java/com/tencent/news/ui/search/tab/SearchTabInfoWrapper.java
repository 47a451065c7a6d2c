/*
 * Adapts a SearchTabInfo to ChannelInfo so a search tab can be handled like any channel. The
 * constructor copies the channel id, name, show type, web url, refresh and recycle values once,
 * while the overridden getters read the wrapped tab each time, so later changes to its tabId, name
 * or presenterId show through them.
 */
package com.tencent.news.ui.search.tab;

import androidx.annotation.NonNull;

import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.config.ChannelModelExtraKey;

public class SearchTabInfoWrapper extends ChannelInfo {
    private static final long serialVersionUID = -6182934978149648289L;

    private final SearchTabInfo searchTabInfo;

    /**
     * The tab must be non-null: getChannel tolerates null, but getChannelShowType is called on it
     * directly.
     */
    public SearchTabInfoWrapper(SearchTabInfo searchTabInfo) {
        super(SearchTabInfo.getChannel(searchTabInfo));
        this.searchTabInfo = searchTabInfo;
        setChannelName(SearchTabInfo.getChannelName(searchTabInfo));
        setChannelShowType(searchTabInfo.getChannelShowType());
        this.channelWebUrl = searchTabInfo.tabUrl;
        this.setRefresh(searchTabInfo.refresh);
        this.recycleTimes = searchTabInfo.recycleTimes;
    }

    @NonNull
    @Override
    public String getChannelKey() {
        // The key is the raw tabId, while getNewsChannel adds the search prefix.
        return searchTabInfo.tabId;
    }

    @Override
    public String getNewsChannel() {
        return SearchTabInfo.getChannel(searchTabInfo);
    }

    @Override
    public String getChannelPageKey() {
        return searchTabInfo.getExtraInfo().presenterId;
    }

    @Override
    public String getChannelName() {
        return SearchTabInfo.getChannelName(searchTabInfo);
    }

    @Override
    public int getRefreshType() {
        return 1;
    }

    @Override
    public int getRecycleTimes() {
        return 1;
    }

    /**
     * The tab itself under SEARCH_TAB_INFO, which the search list reads its query from.
     */
    @Override
    public Object getChannelExtraData(int key) {
        return key == ChannelModelExtraKey.SEARCH_TAB_INFO ? searchTabInfo : super.getChannelExtraData(key);
    }

}
