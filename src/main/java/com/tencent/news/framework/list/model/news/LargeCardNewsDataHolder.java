package com.tencent.news.framework.list.model.news;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of ui/listitem/type/LargeCardNewsItemView.
 */
public class LargeCardNewsDataHolder extends NewsListItem {
    public LargeCardNewsDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayouts.large_card_news_item;
    }
}
