package com.tencent.news.action_button;

/**
 * 视图 id 的字面值
 */
public final class ActionButtonIds {
    /**
     * These are literal view id values that have to match the ids in use at runtime. They are not
     * references that get checked at compile time.
     */
    public static final int buttonIdFirst = 2131493130;

    public static final int buttonIdSecond = 2131495380;

    public static final int buttonIdThird = 2131493139;

    public static final int buttonIdFourth = 2131493291;

    public static final int buttonIdFifth = 2131493386;

    public static final int buttonIdSixth = 2131493523;

    public static final int buttonIdSeventh = 2131495970;

    public static final int buttonIdEighth = 2131496178;

    public static final int buttonIdNinth = 2131494522;
    // list-framework: the two-sided button row (ActionButtonLayouts.addSplitButtons)
    public static final int splitButtonsLayout = com.tencent.news.R.layout.split_buttons_layout;
    // list-framework: the big-V weibo list's "有用" like button (superbutton WeiboButtonFactory)
    public static final int weiboZanResId = com.tencent.news.R.layout.weibo_zan_button;
}
