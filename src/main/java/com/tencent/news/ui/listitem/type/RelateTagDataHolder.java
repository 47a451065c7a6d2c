package com.tencent.news.ui.listitem.type;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.NewsListResourceIds;

/**
 * Data holder of a news item with its related tags: shown by RelateTagListItem (its layout, ListItemCreator).
 */
public class RelateTagDataHolder extends NewsListItem {

    public RelateTagDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return NewsListResourceIds.resId159;
    }
}
