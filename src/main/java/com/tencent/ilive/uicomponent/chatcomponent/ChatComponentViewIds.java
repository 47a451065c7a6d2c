package com.tencent.ilive.uicomponent.chatcomponent;

import com.tencent.news.res.R;

/**
 * View ids of the chat component's rows that its views look up: the popup menu's row and the
 * report dialog's reason row (name, check box, separator).
 */
public final class ChatComponentViewIds {
    public static final int menuItemView = R.id.chat_popup_menu_item;
    public static final int menuItemIcon = R.id.chat_popup_menu_item_icon;
    public static final int menuItemText = R.id.chat_popup_menu_item_text;
    public static final int menuItemSeparator = R.id.chat_popup_menu_item_separator;
    /** The reason's name. */
    public static final int viewId12 = R.id.chat_report_reason_name;
    /** The reason's check box. */
    public static final int viewId28 = R.id.chat_report_reason_check;
    /** The line under the reason. */
    public static final int viewId8 = R.id.chat_report_reason_separator;
    // ChatReportSelectionDialog: its submit and cancel buttons, the reasons' container and the panel.
    public static final int submitButton = R.id.chat_report_submit;
    public static final int cancelButton = R.id.chat_report_cancel;
    public static final int reasonContainer = R.id.chat_report_reason_container;
    public static final int reportPanel = R.id.chat_report_panel;
}
