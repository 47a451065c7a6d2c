package com.tencent.ilive.audiencebase;

/**
 * View ids of the audience room page that its modules look up: the player mask's stub, the anchor
 * state view, the link-mic mask's root and the chat room's seat, mask and option components.
 */
public final class AudienceViewIds {
    public static final int PLAYER_MASK_STUB = R.id.player_mask_stub;
    public static final int anchorStateId = R.id.anchor_state_view;
    public static final int linkMicMaskRoot = R.id.link_mic_mask_root;
    public static final int seatComponentId = R.id.chat_room_seat_component;
    public static final int maskComponentId = R.id.chat_room_mask_component;
    public static final int maskContainerId = R.id.chat_room_mask_container;
    public static final int chatRoomAudOptionView = R.id.chat_room_aud_option_view;
    /** The live cover's stub (LiveCoverModule). */
    public static final int liveCoverStub = R.id.live_cover_stub;
}
