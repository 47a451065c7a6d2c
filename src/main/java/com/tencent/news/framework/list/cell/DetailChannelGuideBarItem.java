package com.tencent.news.framework.list.cell;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of a detail page's channel guide bar (the relate module's relate_channel_hot item).
 */
public class DetailChannelGuideBarItem extends NewsListItem {
    public DetailChannelGuideBarItem(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayouts.detail_channel_guide_bar;
    }
}
