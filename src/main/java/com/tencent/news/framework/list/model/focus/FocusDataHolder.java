package com.tencent.news.framework.list.model.focus;

import com.tencent.news.model.pojo.Item;

/**
 * Data holder of the focus image cell (ui/listitem/type/FocusItemView).
 */
public class FocusDataHolder extends FocusItemBase {
    public FocusDataHolder(Item item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return com.tencent.news.NewsLayouts.focus_item;
    }
}
