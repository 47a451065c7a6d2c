package com.tencent.news.biz.default_listitems;

/**
 * Drawable resources of the default list cells.
 */
public final class ListItemDrawables {
    /** GridItemView: the arrow right of the module's action text. */
    public static final int moreArrow = R.drawable.list_item_more_arrow;

    private ListItemDrawables() {
    }
}
