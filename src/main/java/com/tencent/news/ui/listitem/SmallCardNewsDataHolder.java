package com.tencent.news.ui.listitem;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;

/**
 * Data holder of a news item in the small card: shown by SmallCardNewsItemView (ListItemCreator).
 */
public class SmallCardNewsDataHolder extends NewsListItem {

    public SmallCardNewsDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return DefaultListItemLayouts.small_card_news_item;
    }
}
