package com.tencent.news;

/**
 * Dimension resource ids of the medal cards (ui/medal/view/MedalCardView): the medal's top margin
 * and the description's bottom margin on one's own page, while editing, and on a guest's page.
 */
public final class DimenRes {

    public static final int masterMedalTopMargin = R.dimen.medal_card_master_medal_top_margin;

    public static final int masterDescBottomMargin = R.dimen.medal_card_master_desc_bottom_margin;

    public static final int editingDescBottomMargin = R.dimen.medal_card_editing_desc_bottom_margin;

    public static final int guestMedalTopMargin = R.dimen.medal_card_guest_medal_top_margin;

    public static final int guestDescBottomMargin = R.dimen.medal_card_guest_desc_bottom_margin;
}
