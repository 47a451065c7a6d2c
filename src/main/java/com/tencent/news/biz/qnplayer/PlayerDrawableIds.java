package com.tencent.news.biz.qnplayer;

/**
 * Three consecutive drawable ids for the player module.
 */
public final class PlayerDrawableIds {
    public static final int playerDrawableId1 = 2130837627;

    public static final int playerDrawableId2 = 2130837628;

    public static final int playerDrawableId3 = 2130837629;

    /** video-player: the multi-video gesture tip's enter animation, its exit and its text's exit (VideoSwitchGestureToast). */
    public static final int tipsEnterAnim = com.tencent.news.R.anim.video_switch_tips_enter;
    public static final int tipsExitAnim = com.tencent.news.R.anim.video_switch_tips_exit;
    public static final int tipsTextExitAnim = com.tencent.news.R.anim.video_switch_tips_text_exit;
}
