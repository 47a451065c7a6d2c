package com.tencent.news.framework.list.model;

import com.tencent.news.biz.default_listitems.ListItemLayouts;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;

/**
 * Data holder of a grid module: shown by GridItemView (ListItemCreator, layout list_item_grid_module).
 */
public class GridModuleDataHolder extends NewsListItem {

    public GridModuleDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return ListItemLayouts.gridModuleLayout;
    }
}
