package com.tencent.news.vip;

/**
 * Drawables of the paid-video reminder over the player.
 */
public final class VipDrawableRes {

    // kkvideo/videotab/VideoCareRightsReminderView's backdrop.
    public static final int reminderBackground = R.drawable.care_rights_reminder_bg;
}
