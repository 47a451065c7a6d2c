package com.tencent.ilive.chatroommaskcomponent;

/**
 * Chat room mask layout id
 */
public final class ChatRoomMaskIds {

    /**
     * The layout inflated into the mask ViewStub; its root must be a FrameLayout.
     */
    public static final int maskLayoutId = 2131495776;

}
