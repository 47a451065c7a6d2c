package com.tencent.news.ui.component;

import com.tencent.news.R;

/**
 * Drawable resources of the app's own views, taken from the R class that aapt makes from
 * src/main/res/drawable.
 */
public final class Drawables {
    /** ui/view/TextProgressBar's themed progress drawable. */
    public static final int progress_bar_drawable = R.drawable.progress_bar_drawable;
    /** list7: ui/menusetting/view/DragDropGridView's placeholder cell background (placeholder shape). */
    public static final int placeholder_background = R.drawable.drag_grid_placeholder_bg;
}
