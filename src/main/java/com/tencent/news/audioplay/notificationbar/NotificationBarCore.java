/*
 * Keeps the audio notification up by binding the in-process NotificationBarService and calling its
 * startForeground with a notification built from the provider, and registers the provider's
 * broadcast receiver while it is shown. showNotification needs setProvider first and a current
 * source with a non-empty audio id. It sets foreground, binds, then tries startForeground, but
 * service is only filled in by onServiceConnected, so on a fresh bind the real foreground call
 * happens in that callback. cancelNotification clears foreground, unbinds and unregisters.
 * Connection callbacks take this instance's lock and ignore events from any connection that is no
 * longer current.
 */
package com.tencent.news.audioplay.notificationbar;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.tencent.news.audioplay.AudioSource;
import com.tencent.news.audioplay.bridge.AudioBridge;
import com.tencent.news.audioplay.common.log.AudioLog;
import com.tencent.news.audioplay.manager.AudioPlayerManager;
import com.tencent.news.startup.hook.PrivacyMethodHookHelper;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

public class NotificationBarCore {
    public NotificationBarProvider provider;
    public boolean receiverRegistered = false;
    /**
     * Forwards broadcasts to the provider and drops them while the intent is null or no provider
     * is set.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || provider == null) {
                return;
            }
            provider.onReceive(context, intent);
        }
    };
    //通知栏
    public NotificationBarService service;
    /**
     * The live connection; each callback compares itself against this field to tell current events
     * from stale ones.
     */
    public ServiceConnection connection;
    /**
     * Set before bindService is called, so a repeated bindService2 returns early instead of
     * binding twice.
     */
    public boolean serviceBound = false;
    /**
     * The wanted state: connection callbacks read it to decide whether to start foreground or to
     * rebind after a binding dies.
     */
    public boolean foreground = false;

    public synchronized void setProvider(NotificationBarProvider provider) {
        this.provider = provider;
    }

    /**
     * Needs a non-null provider for the intent filter; the flag keeps a second call from
     * registering the same receiver again.
     */
    public final void registerReceiver() {
        if (!receiverRegistered) {
            IntentFilter intentFilter = provider.createIntentFilter();
            BroadcastReceiverMonitor.registerReceiver(AudioBridge.getDelegate().getApplication(), receiver, intentFilter);
            receiverRegistered = true;
            AudioLog.warn("mIntentReceiver action play pause +++ registerReceiver", "AudioNotificationBarCore");
        }

    }

    /**
     * Guarded by the flag, so cancelNotification without an earlier show never unregisters a
     * receiver that Android does not know.
     */
    public final void unregisterReceiver() {
        if (receiverRegistered) {
            BroadcastReceiverMonitor.unregisterReceiver(AudioBridge.getDelegate().getApplication(), receiver);
            receiverRegistered = false;
            AudioLog.warn("mIntentReceiver action play pause --- unRegisterReceiver", "AudioNotificationBarCore");
        }
    }

    public static NotificationBarCore getInstance() {
        return NotificationBarCore.InstanceHolder.getInstance();
    }

    /**
     * Failures are logged, not thrown; a null audio id makes isEmpty throw, and that is caught
     * below as well.
     */
    public synchronized void showNotification() {
        try {
            if (provider == null) {
                AudioLog.error("AudioNotificationBarCore never been initiated.", "notification");
                return;
            }
            //如果设置的AudioSource是空或者audioId为空，则不显示
            AudioSource<?> audioSource = AudioPlayerManager.getInstance().getSource();
            if (audioSource == null || audioSource.getAudioId().isEmpty()) {
                return;
            }
            enterForeground();
            registerReceiver();
        } catch (Exception e) {
            AudioLog.errorWithThrowable("showNotify failed", e, "AudioNotificationBarCore");
        }
    }

    public synchronized void cancelNotification() {
        try {
            stopForegroundService();
            unregisterReceiver();
        } catch (Exception e) {
            AudioLog.errorWithThrowable("cancelNotify failed", e, "AudioNotificationBarCore");
        }
    }

    /**
     * foreground is set before binding so onServiceConnected sees it; the startForeground call
     * here only takes effect when the service is already connected, for example on a repeated
     * show.
     */
    public final void enterForeground() {
        foreground = true;
        bindService2();
        startForeground("showNotify");
    }

    /**
     * Clearing the flag first makes a still-pending onServiceConnected return without going
     * foreground.
     */
    public final void stopForegroundService() {
        foreground = false;
        unbindService2();
    }

    /**
     * Uses the provider's channel id with minimum importance and turns off lights, vibration and
     * sound; it runs on each foreground build on API 26 and above.
     */
    @TargetApi(26)
    public final void createNotificationChannel() {
        String name = provider.getAppName();
        String description = provider.getDescription();
        NotificationChannel channel = new NotificationChannel(provider.getChannelId(), name, NotificationManager.IMPORTANCE_MIN);
        channel.setDescription(description);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        NotificationManager mgr = (NotificationManager) AudioBridge.getDelegate().getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mgr != null) {
            mgr.createNotificationChannel(channel);
        }
    }

    /**
     * If bindService returns false or throws, unbindService2 resets the fields and, since
     * serviceBound was already true, also passes the connection to unbindService.
     */
    public final void bindService2() {
        if (serviceBound) {
            return;
        }

        connection = createServiceConnection();
        try {
            serviceBound = true;
            Intent binderIntent = new Intent(AudioBridge.getDelegate().getApplication(), NotificationBarService.class);
            boolean supported =
                    AudioBridge.getDelegate().getApplication().
                            bindService(binderIntent, connection, Context.BIND_AUTO_CREATE);
            if (!supported) {
                AudioLog.error("bindNotificationBarService returned false", "AudioNotificationBarCore");
                unbindService2();
            }
        } catch (Exception e) {
            AudioLog.errorWithThrowable("bindNotificationBarService failed", e, "AudioNotificationBarCore");
            unbindService2();
        }
    }

    /**
     * Takes the old values and clears the fields before calling the system, so the state is reset
     * even when unbindService throws; nothing is unbound unless a binding was recorded.
     */
    public final void unbindService2() {
        ServiceConnection lastConnection = connection;
        boolean wasBound = serviceBound;
        service = null;
        connection = null;
        serviceBound = false;

        if (!wasBound || lastConnection == null) {
            return;
        }

        try {
            AudioBridge.getDelegate().getApplication().unbindService(lastConnection);
            AudioLog.warn("enter unbindNotificationBarService real",
                    "AudioNotificationBarCore");
        } catch (Exception e) {
            AudioLog.errorWithThrowable("unbindNotificationBarService failed", e, "AudioNotificationBarCore");
        }
    }

    public final ServiceConnection createServiceConnection() {
        return new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder binder) {
                synchronized (NotificationBarCore.this) {
                    // A connection replaced by a later bind is ignored, and so is a connect that
                    // arrives after cancelNotification cleared foreground.
                    if (connection != this) return;
                    if (!foreground) {
                        return;
                    }

                    // Only the in-process LocalBinder can be cast; any other binder is dropped by
                    // unbinding.
                    if (!(binder instanceof NotificationBarService.LocalBinder)) {
                        AudioLog.error("Unexpected notification service binder", "AudioNotificationBarCore");
                        unbindService2();
                        return;
                    }

                    NotificationBarCore.this.service = ((NotificationBarService.LocalBinder) binder).getService();
                    NotificationBarCore.this.startForeground("onServiceConnected");
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                synchronized (NotificationBarCore.this) {
                    if (connection != this) return;

                    service = null;
                    AudioLog.warn("Notification service disconnected", "AudioNotificationBarCore");
                }
            }

            @Override
            public void onBindingDied(ComponentName name) {
                synchronized (NotificationBarCore.this) {
                    if (connection != this) return;
                    // A dead binding is dropped and, if the notification is still wanted, a fresh
                    // connection is bound.
                    unbindService2();
                    if (foreground) {
                        bindService2();
                    }
                }
            }

            @Override
            public void onNullBinding(ComponentName name) {
                synchronized (NotificationBarCore.this) {
                    if (connection != this) return;
                    AudioLog.error("Notification service returned a null binding", "AudioNotificationBarCore");
                    unbindService2();
                }
            }
        };
    }

    /**
     * Does nothing until foreground is set and the service is connected. The provider's
     * notification is tried first; if building or posting it throws, the generic fallback is
     * posted under the same id 9190720, so it takes that notification's place. If both fail, only
     * logs result.
     */
    public final void startForeground(String reason) {
        if (!foreground) {
            return;
        } else {
            NotificationBarService s = service;
            if (s == null) {
                return;
            }

            try {
                s.startForeground(9190720, buildForegroundNotification());
                AudioLog.info("startForeground ok, reason=" + reason, "AudioNotificationBarCore");
            } catch (Exception e) {
                AudioLog.errorWithThrowable("startForeground with custom notification failed, reason=" + reason, e, "AudioNotificationBarCore");
                try {
                    service.startForeground(9190720, buildFallbackNotification());
                    AudioLog.info("startForeground ok with fallback, reason=" + reason, "AudioNotificationBarCore");
                } catch (Exception fallbackError) {
                    AudioLog.errorWithThrowable("startForeground FAILED, reason=" + reason, fallbackError, "AudioNotificationBarCore");
                }
            }
        }
    }

    public final PendingIntent getContentIntent() {
        return provider.getContentIntent();
    }

    /**
     * A null RemoteViews from the provider throws IllegalStateException, which makes
     * startForeground use the fallback. customizeBuilder runs before setPriority on API 16 and
     * above, so the low priority set here overrides whatever the provider chose.
     */
    public final Notification buildForegroundNotification() {
        RemoteViews contentViews = buildContentViews();
        if (contentViews == null) {
            throw new IllegalStateException("Audio notification content is unavailable");
        }

        Notification.Builder builder = new Notification.Builder(AudioBridge.getDelegate().getApplication())
                .setContent(contentViews)
                .setContentIntent(getContentIntent()).setSmallIcon(provider.getSmallIcon())
                .setOnlyAlertOnce(true)
                .setVibrate(new long[]{0}).setSound(null);
        if (Build.VERSION.SDK_INT >= 26) {
            createNotificationChannel();
            builder.setChannelId(provider.getChannelId());
        }
        if (Build.VERSION.SDK_INT >= 16) {
            builder = provider.customizeBuilder(builder);
            builder.setPriority(Notification.PRIORITY_LOW);
            return builder.build();
        } else {
            return provider.customizeBuilder(builder).getNotification();
        }

    }

    /**
     * Built only from the application itself: its label or else the package name, its icon or else
     * the platform play icon, and a fixed channel at low importance. Tapping opens the app's
     * launch activity, using FLAG_IMMUTABLE on API 23 and above; if that intent cannot be made,
     * the notification is built without one.
     */
    public final Notification buildFallbackNotification() {
        Application application = AudioBridge.getDelegate().getApplication();
        CharSequence applicationName = application.getApplicationInfo().loadLabel(application.getPackageManager());
        if (applicationName == null || applicationName.length() == 0) {
            applicationName = application.getPackageName();
        }
        int smallIcon = application.getApplicationInfo().icon;
        if (smallIcon == 0) {
            smallIcon = android.R.drawable.ic_media_play;
        }

        Notification.Builder builder = new Notification.Builder(application)
                .setContentTitle(applicationName)
                .setSmallIcon(smallIcon)
                .setOngoing(true)
                .setOnlyAlertOnce(true);

        String channelId = "com.tencent.news.audioplay.playback";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager =
                    (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager == null) {
                throw new IllegalStateException("NotificationManager is unavailable");
            }
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, applicationName, NotificationManager.IMPORTANCE_LOW));
            builder.setChannelId(channelId);
        }

        try {
            Intent launchIntent = PrivacyMethodHookHelper.getLaunchIntentForPackage(
                    application.getPackageManager(), application.getPackageName());
            if (launchIntent != null) {
                int flags = Build.VERSION.SDK_INT >= 23
                        ? (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                        : PendingIntent.FLAG_UPDATE_CURRENT;
                builder.setContentIntent(PendingIntent.getActivity(application, 0, launchIntent, flags));
            }
        } catch (Exception launchError) {
            AudioLog.errorWithThrowable("Default notification launch intent failed", launchError, "AudioNotificationBarCore");
        }

        if (Build.VERSION.SDK_INT >= 16) {
            builder.setPriority(Notification.PRIORITY_LOW);
            return builder.build();
        }
        return builder.getNotification();
    }

    public void show() {
        showNotification();
    }

    /**
     * Needs a set provider; the current source passed in is null when the manager has no delegate
     * or source.
     */
    public final RemoteViews buildContentViews() {
        return provider.buildRemoteViews(AudioPlayerManager.getInstance().getSource());
    }

    public static class InstanceHolder {
        public final static NotificationBarCore instance = new NotificationBarCore();

        public static NotificationBarCore getInstance() {
            return instance;
        }
    }
}
