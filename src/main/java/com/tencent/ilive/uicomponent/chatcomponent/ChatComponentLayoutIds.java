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
    /** A chat row's bubble: normal, highlighted while its menu shows, and a reply to the user. */
    public static final int messageBackground = R.drawable.ilive_chat_item_bg;
    public static final int layoutId3 = R.drawable.ilive_chat_item_bg;
    public static final int recycledBackground = R.drawable.ilive_chat_item_highlight_bg;
    public static final int layoutId5 = R.drawable.ilive_chat_item_highlight_bg;
    public static final int replyToSelfBackground = R.drawable.ilive_chat_item_reply_self_bg;
}
