/*
 * Groups the integer view ids of the multi-player view and its container layout, taken from the
 * generated R class, with eleven numeric id constants assigned in a static initializer.
 */
package com.tencent.ilivesdk.newsavplayerbuilderservice;

import com.tencent.news.R;

public final class PlayerBuilderResIds {
    public static final int RES_ID_1;
    public static final int RES_ID_2;
    public static final int RES_ID_3;
    public static final int RES_ID_4;
    public static final int RES_ID_5;
    public static final int RES_ID_6;
    public static final int RES_ID_7;
    public static final int RES_ID_8;
    public static final int RES_ID_9;
    public static final int RES_ID_10;
    public static final int RES_ID_11;
    static {
        RES_ID_1 = 0x7f092183;
        RES_ID_2 = 0x7f092184;
        RES_ID_3 = 0x7f092185;
        RES_ID_4 = 0x7f092186;
        RES_ID_5 = 0x7f092187;
        RES_ID_6 = 0x7f092188;
        RES_ID_7 = 0x7f092189;
        RES_ID_8 = 0x7f09218a;
        RES_ID_9 = 0x7f09218b;
        RES_ID_10 = 0x7f0922aa;
        RES_ID_11 = 0x7f0922ab;
    }

    /** MultiPlayerView's views. */
    public static final int cover = R.id.multi_player_cover;
    public static final int closeBtn = R.id.multi_player_close_btn;
    public static final int videoContainer = R.id.multi_player_video_container;
    public static final int title = R.id.multi_player_title;
    public static final int tipView = R.id.multi_player_tip;
    /** MultiPlayerContainer's slots and buttons. */
    public static final int primaryVideo = R.id.multi_player_primary_video;
    public static final int sideVideo1 = R.id.multi_player_side_video_1;
    public static final int sideVideo2 = R.id.multi_player_side_video_2;
    public static final int sideVideo3 = R.id.multi_player_side_video_3;
    public static final int turnToFullscreenBtn = R.id.multi_player_fullscreen_btn;
    public static final int backToWindowBtn = R.id.multi_player_back_to_window_btn;
}
