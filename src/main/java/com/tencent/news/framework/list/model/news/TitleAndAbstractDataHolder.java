package com.tencent.news.framework.list.model.news;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * Data holder of ui/listitem/type/NewsListItemTitleAndContent (item.isShowTitleAndAbstractMode()).
 */
public class TitleAndAbstractDataHolder extends NewsListItem {
    public TitleAndAbstractDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListResourceIds.contentViewStub;
    }
}
