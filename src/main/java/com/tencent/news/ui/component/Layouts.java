package com.tencent.news.ui.component;

import com.tencent.news.R;

/**
 * Layout resources of the app's own views, taken from the R class that aapt makes from
 * src/main/res/layout.
 */
public final class Layouts {
    /** ui/menusetting/view/DragDropGridView's placeholder cell that stands where a dragged cell will drop. */
    public static final int placeholder_item = R.layout.drag_grid_placeholder_item;
}
