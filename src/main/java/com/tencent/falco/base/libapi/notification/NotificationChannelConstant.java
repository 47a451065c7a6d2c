package com.tencent.falco.base.libapi.notification;

import android.app.NotificationManager;

/**
 * The notification channels the live SDK posts under: id, the name the user sees in the system's
 * settings, and importance.
 */
public enum NotificationChannelConstant {
    /** The notification that keeps a live room playing in the background. */
    BACKGROUND_AUDIO("ilive_background_audio", "直播后台播放", NotificationManager.IMPORTANCE_LOW);

    public final String channelId;
    public final String channelName;
    public final int importance;

    NotificationChannelConstant(String channelId, String channelName, int importance) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.importance = importance;
    }
}
