/*
 * Wraps a reply whose payload sits under data and passes each paging query to the inner
 * AlbumListResponse.
 */
package com.tencent.news.audio.list.api;

import com.tencent.news.model.pojo.BaseListRefreshData;
import com.tencent.news.model.pojo.Item;

import java.util.ArrayList;
import java.util.List;

public class AlbumListResponseWithData extends BaseListRefreshData {
    private static final long serialVersionUID = -2123142193773126657L;
    private AlbumListResponse data;

    @Override
    public List<Item> getNewsList() {
        return data == null ? new ArrayList<Item>() : data.getNewsList();
    }

    public String getOffsetInfo() {
        return data == null ? "" : data.getOffsetInfo();
    }

    @Override
    public boolean hasMore() {
        // With no payload it reports an empty list and an empty offset but still says more data is
        // available.
        return data == null ? true : data.hasMore();
    }
}
