package com.tencent.news.framework.list.model;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListItemTypeDef;

/**
 * Data holder of a rank module (ListModuleHelper.isRankModule): shown by the ranked hot-list module view
 * HotListModuleItem (NewsListItemFactory, MODULE_TYPE_125).
 */
public class RankModuleDataHolder extends NewsListItem {

    public RankModuleDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return ListItemTypeDef.MODULE_TYPE_125;
    }
}
