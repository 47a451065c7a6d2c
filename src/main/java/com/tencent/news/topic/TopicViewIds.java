package com.tencent.news.topic;

import com.tencent.news.R;

/**
 * View ids of the topic guest cards: the QA guest card in the topic header
 * (TopicHeaderQAGuestItemView) and the row of the topic guest list (GuestViewHolder).
 */
public final class TopicViewIds {
    public static final int GUEST_CARD = R.id.topic_qa_guest_card;
    public static final int GUEST_AVATAR = R.id.topic_qa_guest_avatar;
    public static final int GUEST_NAME = R.id.topic_qa_guest_name;
    public static final int GUEST_VIP_ICON = R.id.topic_qa_guest_vip_icon;
    public static final int GUEST_DESC = R.id.topic_qa_guest_desc;
    public static final int GUEST_FANS_TEXT = R.id.topic_qa_guest_fans_text;
    public static final int GUEST_TEXT_DELIMITER = R.id.topic_qa_guest_text_delimiter;
    public static final int GUEST_LIVE_TEXT = R.id.topic_qa_guest_live_text;
    public static final int GUEST_FOCUS_BTN = R.id.topic_qa_guest_focus_btn;
    public static final int guest_info_container = R.id.guest_info_container;
    /** The QA guest card's live label text, shown while the guest's live room is on. */
    public static final int GUEST_LIVING_TEXT = R.string.topic_qa_guest_living;
}
