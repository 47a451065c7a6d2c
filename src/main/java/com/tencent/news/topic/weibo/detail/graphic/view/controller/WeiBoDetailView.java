/*
 * Contract for a weibo detail view: binding or updating an item, setting full data with channel
 * and detail, clearing, and switching loading, comments, ranking and display mode.
 */
package com.tencent.news.topic.weibo.detail.graphic.view.controller;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;

public interface WeiBoDetailView {
    public void bindItem(Item item);

    public void clearView();

    public void setCommentEnabled(boolean enabled);

    public void setData(Item item, String channel, SimpleNewsDetail detail);

    public void setDisplayMode(int displayMode);

    public void setLoading(boolean loading);

    public void setShowRanking(boolean showRanking);

    public void updateItem(Item item, boolean refresh);
}
