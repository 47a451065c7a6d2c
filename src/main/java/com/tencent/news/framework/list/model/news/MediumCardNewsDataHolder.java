package com.tencent.news.framework.list.model.news;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of ui/listitem/type/MediumCardNewsItemView.
 */
public class MediumCardNewsDataHolder extends NewsListItem {
    public MediumCardNewsDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayouts.medium_card_news_item;
    }
}
