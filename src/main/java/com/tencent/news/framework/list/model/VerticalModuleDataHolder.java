package com.tencent.news.framework.list.model;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListItemTypeDef;

/**
 * Data holder of a tag vertical module (ListModuleHelper.isVerticalModule, show type TAG_VERTICAL_MODULE): shown by
 * the tag module head TagHeaderItem (NewsListItemFactory, MODULE_TYPE_131).
 */
public class VerticalModuleDataHolder extends NewsListItem {

    public VerticalModuleDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return ListItemTypeDef.MODULE_TYPE_131;
    }
}
