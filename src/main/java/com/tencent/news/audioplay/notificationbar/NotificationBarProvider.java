/*
 * Hooks that NotificationBarCore calls for the audio notification: the broadcast filter and
 * handler, the custom views, builder changes, icon, click intent and channel details.
 */
package com.tencent.news.audioplay.notificationbar;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import com.tencent.news.audioplay.AudioSource;

public interface NotificationBarProvider {
    IntentFilter createIntentFilter();

    void onReceive(Context context, Intent intent);

    /**
     * Receives the manager's current source, which can be null.
     */
    RemoteViews buildRemoteViews(AudioSource audioSource);

    Notification.Builder customizeBuilder(Notification.Builder builder);

    int getSmallIcon();

    PendingIntent getContentIntent();

    String getAppName();

    String getDescription();

    String getChannelId();
}
