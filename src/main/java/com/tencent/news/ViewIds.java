package com.tencent.news;

/**
 * View ids that code gives to views it creates itself, so that it can find them again.
 */
public final class ViewIds {

    // list-framework: the bottom bar's tab button (NavTab)
    public static final int newsTabButton = R.id.news_tab_button;

    // ui-pages: the focus guide tip view, added to the top activity's content and looked up again
    public static final int focusGuideTipId = R.id.focus_guide_tip_id;
}
