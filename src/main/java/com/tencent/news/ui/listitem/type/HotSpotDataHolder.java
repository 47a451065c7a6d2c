package com.tencent.news.ui.listitem.type;

import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.biz.default_listitems.DefaultListItemLayouts;

/**
 * Data holder of a hot-spot item: shown by HotSpotItemView (ListItemCreator).
 */
public class HotSpotDataHolder extends NewsListItem {

    public HotSpotDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return DefaultListItemLayouts.hot_spot_item;
    }
}
