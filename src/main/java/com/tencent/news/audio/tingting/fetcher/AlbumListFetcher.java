/*
 * Fetches an album rank list for a channel page by page, carrying the server's offset from one
 * response into the next request. parseResponse records the offset from each
 * AlbumListResponseWithData before the base class parses the items. buildNewsRequest sends that
 * offset back with the channel model's key, so a page must be parsed before the following request
 * is built. Nothing is persisted and the timeline cache is off.
 */
package com.tencent.news.audio.tingting.fetcher;

import androidx.annotation.NonNull;

import com.tencent.news.audio.list.api.AlbumListResponseWithData;
import com.tencent.news.audio.list.api.AudioAlbumRequests;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.renews.network.base.command.RequestBehavior;

import java.util.List;

/**
 * 听听底部tab全部播单fetcher
 */

public class AlbumListFetcher extends ChannelListCache {

    /**
     * Offset from the last parsed response; it starts empty, and a response of any other type
     * leaves it unchanged.
     */
    public String offsetInfo;

    public AlbumListFetcher(IChannelModel channelModel, String channelId, String channelType) {
        super(channelModel, channelId, channelType);
        this.offsetInfo = "";
    }

    @Override
    public void handleEmptyQuery(int tag) {
        handleQueryEmpty(tag);
    }
    @Override
    public int parseResponse(RequestBehavior requestBehavior, Object responseData,
                             List<Item> responseItems, List<Item> totalMapItems) throws AbsNewsCache.CacheProcessException {
        if (responseData instanceof AlbumListResponseWithData) {
            offsetInfo = ((AlbumListResponseWithData) responseData).getOffsetInfo();
        }
        return super.parseResponse(requestBehavior, responseData, responseItems, totalMapItems);
    }

    @NonNull
    @Override
    public RequestBehavior buildNewsRequest(int tag, String channelId, String loadDirection) {
        // Tag 2 always sends an empty offset, so the list starts over from the first page; any
        // other tag continues from the stored offset.
        String offsetInfo2 = tag == 2 ? "" : offsetInfo;
        return AudioAlbumRequests.fetchAlbumRankList(getChannelModel().getChannelKey(), offsetInfo2);
    }

    @Override
    public boolean needsPersist() {
        return false;
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        return false;
    }

}
