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
    /** The chat list, and the rows of each message type (ChatAdapter). */
    public static final int chatListLayout = R.layout.ilive_chat_list;
    public static final int textMessageItem = R.layout.ilive_chat_text_message_item;
    public static final int textChatItem = R.layout.ilive_chat_text_message_item;
    public static final int giftItem = R.layout.ilive_chat_gift_item;
    public static final int clickableNameItem = R.layout.ilive_chat_plain_text_item;
    public static final int coloredTextItem = R.layout.ilive_chat_plain_text_item;
    public static final int plainTextItem = R.layout.ilive_chat_plain_text_item;
    public static final int emotionBarrageItem = R.layout.ilive_chat_emotion_item;
}
