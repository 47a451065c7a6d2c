package com.tencent.news.ui.listitem;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of a link card item: shown by LinkCardItemView (ListItemCreator).
 */
public class LinkCardDataHolder extends NewsListItem {

    public LinkCardDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayouts.link_card_item;
    }
}
