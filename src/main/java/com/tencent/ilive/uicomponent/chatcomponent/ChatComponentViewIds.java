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
}
