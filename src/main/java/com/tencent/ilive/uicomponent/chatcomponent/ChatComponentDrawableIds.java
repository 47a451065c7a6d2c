package com.tencent.ilive.uicomponent.chatcomponent;

import com.tencent.news.res.R;

/**
 * Layouts of the chat component's rows: the popup menu's row and the report dialog's reason row.
 */
public final class ChatComponentDrawableIds {
    public static final int popupMenuItemLayout = R.layout.ilive_chat_popup_menu_item;
    /** The report dialog's reason row. */
    public static final int drawableId14 = R.layout.ilive_chat_report_reason_item;
    /** ChatReportSelectionDialog's layout. */
    public static final int reportSelectionDialog = R.layout.ilive_chat_report_selection_dialog;
}
