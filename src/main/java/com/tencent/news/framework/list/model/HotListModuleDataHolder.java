package com.tencent.news.framework.list.model;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListItemTypeDef;

/**
 * Data holder of a hot-list module: shown by HotListModuleItem (NewsListItemFactory, MODULE_TYPE_125).
 */
public class HotListModuleDataHolder extends NewsListItem {

    public HotListModuleDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return ListItemTypeDef.MODULE_TYPE_125;
    }
}
