package com.tencent.news.qa;

/**
 * 资源 ID 常量
 */
public final class QaDrawableIds {
    /**
     * Hard-coded resource IDs must match the generated R values; regenerating resources can shift
     * them silently.
     */
    public static final int drawableOne = 2131233243;

    public static final int drawableTwo = 2131233244;

    public static final int drawableThree = 2131233249;

    public static final int drawableFour = 2131233250;

    /** The width kept free at the right of a qa card for the recommended-question cards (QaEx.getAvailableWidth). */
    public static final int bg_pure_text = R.dimen.qa_available_width_reserve;

    // ActionBarAnimations: the bottom space's left margin and the next button's icon width once shown
    public static final int bottomSpaceMargin = R.dimen.qa_bottom_space_margin;

    public static final int nextIconWidth = R.dimen.qa_next_icon_width;
}
