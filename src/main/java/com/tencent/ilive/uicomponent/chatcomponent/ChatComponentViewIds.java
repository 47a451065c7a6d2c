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
    // The chat list (ChatViewControllerV2): the list, the "new messages" indicator with its text, the reply tip.
    public static final int chatList = R.id.ilive_chat_recycler;
    public static final int bottomIndicator = R.id.ilive_chat_bottom_indicator;
    public static final int tipText = R.id.ilive_chat_tip_text;
    public static final int newMessageTip = R.id.ilive_chat_new_message_tip;
    public static final int hintText = R.id.ilive_chat_hint_text;
    // The chat rows: the bubble, its text, reply line, like button, sender, gift image and count, emotion image.
    public static final int contentContainer = R.id.ilive_chat_content_container;
    public static final int messageContainer = R.id.ilive_chat_content_container;
    public static final int viewId2 = R.id.ilive_chat_content_container;
    public static final int messageText = R.id.ilive_chat_message_text;
    public static final int replyText = R.id.ilive_chat_reply_text;
    public static final int likeContainer = R.id.ilive_chat_like_container;
    public static final int likeIcon = R.id.ilive_chat_like_icon;
    public static final int likeCount = R.id.ilive_chat_like_count;
    public static final int nickText = R.id.ilive_chat_nick_text;
    public static final int viewId18 = R.id.ilive_chat_nick_text;
    public static final int giftImage = R.id.ilive_chat_gift_image;
    public static final int giftCount = R.id.ilive_chat_gift_count;
    public static final int viewId25 = R.id.ilive_chat_emotion_image;
}
