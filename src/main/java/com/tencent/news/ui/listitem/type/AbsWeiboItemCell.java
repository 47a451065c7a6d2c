package com.tencent.news.ui.listitem.type;

import android.content.Context;

/**
 * Base of the weibo list cells: a list item cell whose views are looked up in {@link #initViews},
 * once the layout has been inflated.
 */
public abstract class AbsWeiboItemCell extends AbsListItemCell {

    public AbsWeiboItemCell(Context context) {
        super(context);
        // The base constructor has inflated getLayoutId() into container, so the views can be
        // found now.
        initViews(context);
    }

    /**
     * Looks up the cell's views in the inflated container; subclasses call super first.
     */
    public void initViews(Context context) {
    }
}
