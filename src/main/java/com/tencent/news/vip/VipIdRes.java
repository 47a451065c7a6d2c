package com.tencent.news.vip;

/**
 * View ids of the paid-video reminder over the player.
 */
public final class VipIdRes {

    // kkvideo/videotab/VideoCareRightsReminderView's author portrait.
    public static final int portraitView = R.id.care_rights_portrait;
}
