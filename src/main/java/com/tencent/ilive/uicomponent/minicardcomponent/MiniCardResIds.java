package com.tencent.ilive.uicomponent.minicardcomponent;

/**
 * View ids of the mini card's dialogs and views.
 */
public final class MiniCardResIds {
    public static final int numValue = R.id.mini_card_num_value;
    public static final int numDesc = R.id.mini_card_num_desc;
    public static final int reasonText = R.id.mini_card_reason_text;
    public static final int okText = R.id.mini_card_ok_text;
    public static final int REPORT_REASON_OUTSIDE = R.id.mini_card_report_reason_outside;
    public static final int REPORT_REASON_TITLE = R.id.mini_card_report_reason_title;
    public static final int REPORT_REASON_LIST = R.id.mini_card_report_reason_list;
    public static final int actionText = R.id.actionText;
    public static final int FOLLOW_COUNT_TEXT = R.id.mini_card_follow_count_text;
    public static final int FANS_COUNT_TEXT = R.id.mini_card_fans_count_text;
    public static final int BOTTOM_LAYOUT = R.id.mini_card_bottom_layout;
    public static final int HOME_PAGE = R.id.mini_card_home_page;
}
