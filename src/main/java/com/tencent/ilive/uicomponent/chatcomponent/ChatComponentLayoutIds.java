package com.tencent.ilive.uicomponent.chatcomponent;

import com.tencent.news.res.R;

/**
 * Images of the chat component's report dialog.
 */
public final class ChatComponentLayoutIds {
    /** The check box of a selected reason. */
    public static final int layoutId6 = R.drawable.ilive_chat_report_reason_checked;
    /** The check box of a reason that is not selected. */
    public static final int layoutId7 = R.drawable.ilive_chat_report_reason_unchecked;
    /** The report dialog's submit button with a reason picked, and without. */
    public static final int submitSelectedBg = R.color.ilive_chat_report_submit_selected_bg;
    public static final int submitNormalBg = R.color.ilive_chat_report_submit_normal_bg;
}
