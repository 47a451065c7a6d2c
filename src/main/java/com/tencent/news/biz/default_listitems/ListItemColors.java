package com.tencent.news.biz.default_listitems;

/**
 * Colour resources of the default list cells.
 */
public final class ListItemColors {
    /** SubChannelOrderItemView's tips text. */
    public static final int tipsText = R.color.tipsText;

    private ListItemColors() {
    }
}
