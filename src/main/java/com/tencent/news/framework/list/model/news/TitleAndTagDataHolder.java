package com.tencent.news.framework.list.model.news;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayouts;

/**
 * Data holder of ui/listitem/type/TitleAndTagItemView.
 */
public class TitleAndTagDataHolder extends NewsListItem {
    public TitleAndTagDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayouts.title_and_tag_item;
    }
}
