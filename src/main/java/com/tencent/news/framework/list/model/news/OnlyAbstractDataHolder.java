package com.tencent.news.framework.list.model.news;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListLayout;

/**
 * Data holder of ui/listitem/type/NewsListItemOnlyAbstract (item.isShowOnlyAbstractMode()).
 */
public class OnlyAbstractDataHolder extends NewsListItem {
    public OnlyAbstractDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListLayout.onlyAbstractItem;
    }
}
