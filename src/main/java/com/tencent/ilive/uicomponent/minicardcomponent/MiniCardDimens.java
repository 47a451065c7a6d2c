package com.tencent.ilive.uicomponent.minicardcomponent;

/**
 * Heights of the basic mini card's header for each card style (see BasicMiniCardDialog.updateStyle).
 */
public final class MiniCardDimens {
    public static final int OUTSIDE_CONTAINER_DIFF_PLAT_HEIGHT = R.dimen.mini_card_header_height_diff_plat;
    public static final int OUTSIDE_CONTAINER_SAME_PLAT_HEIGHT = R.dimen.mini_card_header_height_same_plat;
    public static final int OUTSIDE_CONTAINER_VISITOR_PLAT_HEIGHT = R.dimen.mini_card_header_height_visitor_plat;
}
