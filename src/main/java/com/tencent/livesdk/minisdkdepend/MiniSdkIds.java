package com.tencent.livesdk.minisdkdepend;

import com.tencent.ilive.live_base.R;

/**
 * View ids of the live room page's areas (hint, comment, gift, bottom bar, notice, top bar and the
 * top-right pendant) that the room modules look up.
 */
public final class MiniSdkIds {
    public static final int hintContainer = R.id.hint_container;
    public static final int room_pendant_right_top_container = R.id.room_pendant_right_top_container;
    public static final int commentArea = R.id.comment_area;
    public static final int giftArea = R.id.gift_area;
    public static final int bottomBarArea = R.id.bottom_bar_area;
    public static final int noticeArea = R.id.notice_area;
    public static final int topBarArea = R.id.top_bar_area;
    /** The area that the more-live component's list panel opens in. */
    public static final int moreLiveContainerId = R.id.more_live_container;
}
