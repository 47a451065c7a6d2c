package com.tencent.livesdk.minisdkdepend;

import com.tencent.ilive.live_base.R;

/**
 * View ids of the audience room's areas that the room modules and components look up: the heart
 * button, the chat list stub, the input bar's parts, the share area, the more-entry stub and the swift
 * comment banners.
 */
public final class EventBus {
    public static final int heartButtonId = R.id.ilive_heart_button;
    public static final int heartButtonViewId = R.id.ilive_tab_heart_button;
    public static final int CHAT_LIST_GRAVITY = R.id.ilive_aud_chat_list_stub;
    public static final int chatListGravity = R.id.ilive_tab_chat_list_stub;
    public static final int inputViewId = R.id.ilive_tab_input_view;
    public static final int expandButtonId = R.id.ilive_input_expand_button;
    public static final int sendButtonId = R.id.ilive_input_send_button;
    public static final int emojiButtonId = R.id.ilive_input_emoji_button;
    public static final int inputContainerId = R.id.ilive_input_container;
    public static final int shareContainer = R.id.ilive_share_container;
    public static final int moreEntryStub = R.id.ilive_more_entry_stub;
    public static final int SWIFT_COMMENT_BANNER_VIEW_ID = R.id.ilive_swift_comment_banner;
    public static final int LOCATION_COMMENT_VIEW_ID = R.id.ilive_location_comment;
}
