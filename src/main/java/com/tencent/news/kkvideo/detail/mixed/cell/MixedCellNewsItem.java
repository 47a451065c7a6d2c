/*
 * Wraps an Item as a news list entry that renders with the MixedNewsItem view type and the default
 * title style, overriding only those two choices from NewsListItem.
 */
package com.tencent.news.kkvideo.detail.mixed.cell;

import com.tencent.news.LayoutIds;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.behavior.config.ListItemTitleStyleConfig;
import com.tencent.news.newslist.behavior.config.TitleStyleFactory;

public class MixedCellNewsItem extends NewsListItem {
    public MixedCellNewsItem(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return LayoutIds.MixedNewsItem;
    }

    @Override
    public ListItemTitleStyleConfig getTitleStyleConfig() {
        return TitleStyleFactory.createDefaultTitleStyle();
    }
}
