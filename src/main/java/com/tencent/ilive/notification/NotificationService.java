package com.tencent.ilive.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.notification.NotificationApi;
import com.tencent.falco.base.libapi.notification.NotificationChannelConstant;
import com.tencent.falco.base.libapi.notification.NotificationDependencies;

/**
 * Creates the live SDK's notification channels with the system's notification manager; the
 * channels made are kept, so each is created once per service.
 */
public class NotificationService implements NotificationApi {
    public NotificationDependencies dependencies;
    public Context context;
    public final java.util.Set<String> createdChannels = new java.util.HashSet<>();

    @Override
    public void setDependencies(NotificationDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    @Override
    public void createNotificationChannel(NotificationChannelConstant channel) {
        if (channel == null || context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || createdChannels.contains(channel.channelId)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannel(new NotificationChannel(channel.channelId, channel.channelName, channel.importance));
        createdChannels.add(channel.channelId);
        LogInterface logger = dependencies == null ? null : dependencies.getLogger();
        if (logger != null) {
            logger.i("NotificationService", "channel created: " + channel.channelId);
        }
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        createdChannels.clear();
        context = null;
    }
}
