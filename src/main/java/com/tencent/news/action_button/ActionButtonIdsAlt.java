package com.tencent.news.action_button;

/**
 * 视图 id 的字面值
 */
public final class ActionButtonIdsAlt {
    /**
     * These literal ids have to match the ids of the views they refer to.
     */
    public static final int buttonIdFirst = 2131298136;

    public static final int buttonIdSecond = 2131299823;

    public static final int buttonIdThird = 2131299827;

    public static final int buttonIdFourth = 2131301843;
    // list-framework: the start and end halves of the two-sided button row (ActionButtonLayouts.addSplitButtons)
    public static final int startButtonsContainer = com.tencent.news.R.id.start_buttons_container;

    public static final int endButtonsContainer = com.tencent.news.R.id.end_buttons_container;
}
