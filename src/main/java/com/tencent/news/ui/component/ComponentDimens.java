package com.tencent.news.ui.component;

/**
 * Dimension resource ids of the component views.
 */
public final class ComponentDimens {

    /** ui/pushguide/view/PushSwitchGuideView: the guide bar's distance from the page bottom. */
    public static final int pushGuideBottomMargin = R.dimen.push_guide_bottom_margin;

    /** The title bar's height (Read24HoursActivity, MultiImgDetailActivity). */
    public static final int titleBarHeight = R.dimen.titleBarHeight;
}
