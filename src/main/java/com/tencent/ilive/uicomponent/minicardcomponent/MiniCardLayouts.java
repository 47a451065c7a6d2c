package com.tencent.ilive.uicomponent.minicardcomponent;

/**
 * Layouts of the mini card's dialogs and views.
 */
public final class MiniCardLayouts {
    public static final int numberTextView = R.layout.mini_card_number_text_view;
    public static final int reportReasonItem = R.layout.mini_card_report_reason_item;
    public static final int REPORT_REASON_DIALOG = R.layout.mini_card_report_reason_dialog;
    public static final int unfollowConfirmDialog = R.layout.mini_card_unfollow_confirm_dialog;
    public static final int testActivity = R.layout.mini_card_test_activity;
    public static final int BASIC_DIALOG = R.layout.mini_card_basic_dialog;
}
