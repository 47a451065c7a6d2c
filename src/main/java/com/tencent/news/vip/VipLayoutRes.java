package com.tencent.news.vip;

/**
 * Layouts of the paid-video reminder over the player.
 */
public final class VipLayoutRes {

    // kkvideo/videotab/VideoCareRightsReminderView's own layout.
    public static final int careRightsReminder = R.layout.video_care_rights_reminder;
}
