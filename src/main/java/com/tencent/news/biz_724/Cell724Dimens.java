package com.tencent.news.biz_724;

/**
 * Dimensions of the 724 list cells.
 */
public final class Cell724Dimens {

    // user: biz/tag724/cell/Tag724ListUtils' combinedPadding: the module list frame's top and bottom padding, added to
    // the measured list height for the frame's height (Tag724ModuleListController).
    public static final int topPadding = com.tencent.news.R.dimen.tag724_module_list_top_padding;
    public static final int bottomPadding = com.tencent.news.R.dimen.tag724_module_list_bottom_padding;

    // user: biz_724/cell/TagList724VideoView's horizontal margin of the video area.
    public static final int horizontalMargin = com.tencent.news.R.dimen.tag724_list_horizontal_margin;
}
