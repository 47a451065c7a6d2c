package com.tencent.news.special.view;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ModuleItemType;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.ui.listitem.type.AbsListItemCell;

/**
 * The bottom of a special page's section (专题分区底部), closing what SpecialHeaderView opens; the
 * row itself is not clickable.
 */
public class SpecialGroupBottom extends AbsListItemCell {

    public SpecialGroupBottom(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.specialGroupBottomLayoutId;
    }

    @Override
    public boolean canClickRootView() {
        return false;
    }

    /**
     * The item closes a section of a special page (module item type 29).
     */
    public static boolean isGroupBottomItem(Item item) {
        return item != null && item.getModuleItemType() == ModuleItemType.MODULE_ITEM_TYPE_SPECIAL_SECTION_BOTTOM;
    }
}
