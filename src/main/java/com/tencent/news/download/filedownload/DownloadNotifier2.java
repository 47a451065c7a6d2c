/*
 * Posts and refreshes one custom download notification per download id for the global application.
 * setDownloadState stores the id, url, package, state and display texts in shared fields, then
 * calls showProgressNotification, which reads those fields, so they must be set first.
 * showProgressNotification registers the click receiver, picks a RemoteViews layout from the
 * notify style, fills labels and progress by state, and posts under notificationId. Button taps
 * broadcast one of three actions carrying id, url and package name to FDNotificationClickReceiver.
 * cancelNotification removes a notification and unregisters that receiver.
 */
package com.tencent.news.download.filedownload;

import android.app.Notification;
import android.app.Notification.Builder;
import android.app.Notification.DecoratedCustomViewStyle;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.tencent.news.download.DownloadLayoutIds;
import com.tencent.news.download.NotificationLayoutIds;
import com.tencent.news.download.NotificationViewIds;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.widget.notify.NotifyStyleManager;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;
import com.tencent.news.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class DownloadNotifier2 {
    /**
     * Created lazily by getInstance; the constructor is public, so other instances can still be
     * made directly.
     */
    public static DownloadNotifier2 instance;
    /**
     * Small icon for every notification built here; it is static, so it can be replaced before any
     * notification is posted.
     */
    public static int smallIconRes = DownloadLayoutIds.layoutDownloadBase;
    public String downloadId;
    public Context context;
    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * Parsed from downloadId in setDownloadState. It serves as both the notification id and the
     * button PendingIntent request code, so each download gets its own notification and button
     * intent.
     */
    public int notificationId;
    public String packageName;
    public String url;
    /**
     * Start time keyed by download id, stored on the first update for that id and removed when the
     * state is downloaded, paused or unrecognised.
     */
    public Map<String, Long> startTimes = new HashMap<String, Long>();
    public FDNotificationClickReceiver clickReceiver = new FDNotificationClickReceiver();
    /**
     * Set before registering and cleared before unregistering, so cancelNotification unregisters
     * only after a registration has happened.
     */
    public volatile boolean receiverRegistered = false;
    public int resultCode;

    // 771 installed, 772 downloaded, 774 downloading, 776 paused
    public int state;
    public String completeText;
    public String downloadingText;

    public String pausedText;

    public String defaultText;

    public DownloadNotifier2() {

    }

    public static DownloadNotifier2 getInstance() {
        if (instance == null) {
            instance = new DownloadNotifier2();
            instance.startTimes.clear();
        }
        return instance;
    }

    /**
     * Fields are replaced only when resultCode is 0; for any other code the previous download's
     * texts and state stay and are redrawn with the new byte counts. id must parse as an int,
     * because Integer.valueOf throws NumberFormatException otherwise; for example "12" becomes
     * notification 12.
     */
    public void setDownloadState(String id, String pkgName, String fileUrl, String title, int state, int resultCode,
                                 long current, long total) {
        this.resultCode = resultCode;
        if (this.resultCode == 0) {
            downloadId = id;
            this.url = fileUrl;
            packageName = pkgName;
            notificationId = Integer.valueOf(id);
            String downloadingTitle = title + "下载中";
            String completeTitle = title;
            // For 771 and 772 the title gets a suffix prompting the user to open or install; every
            // other state keeps the plain title.
            if (state == 771) {
                completeTitle = title + "安装成功，点击打开";
            } else if (state == 772) {
                completeTitle = title + "下载成功，点击安装";
            }
            this.state = state;
            downloadingText = title;
            completeText = completeTitle;
            pausedText = title + "下载出错，已暂停下载";
            defaultText = title;
        }
        showProgressNotification(current, total);
    }

    /**
     * Relies on an earlier setDownloadState with resultCode 0, since downloadId, state, url,
     * notificationId and all texts come only from there.
     */
    public final void showProgressNotification(long current, long total) {
        registerReceiver();
        // The percentage comes from FileDownloadUtil, and the status text joins the current and
        // total sizes formatted by StringUtil with a slash.
        int progress = FileDownloadUtil.calcProgressPercent(current, total);
        String formatText = StringUtil.formatMegabytesInt(current, 0) + "/"
                + StringUtil.formatMegabytesInt(total, 0);
        context = AppUtil.getGlobalApplication();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        long startTime = 0L;
        // The first update for a download id records the current time; later updates reuse it
        // until a terminal state removes the entry.
        if (startTimes.get(downloadId) != null) {
            startTime = startTimes.get(downloadId);
        } else {
            startTime = System.currentTimeMillis();
            startTimes.put(downloadId, startTime);
        }

        // 771 uses the open action and 772 the install action; every other state uses the base
        // action, matching its pause or continue button label.
        Intent actionIntent;
        if (state == 771) {
            actionIntent = new Intent("com.tencent.news.FDNotificationClickReceiver.open");
        } else if (state == 772) {
            actionIntent = new Intent("com.tencent.news.FDNotificationClickReceiver.install");
        } else {
            actionIntent = new Intent("com.tencent.news.FDNotificationClickReceiver");
        }
        actionIntent.putExtra("id", downloadId);
        actionIntent.putExtra("url", url);
        actionIntent.putExtra("packageName", packageName);
        // The request code is notificationId and FLAG_UPDATE_CURRENT is set, so a later intent for
        // the same download replaces the earlier extras, and the button carries the latest url and
        // package.
        PendingIntent actionPendingIntent = PendingIntent.getBroadcast(context, notificationId,
                actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        RemoteViews remoteView;
        // With the notify style enabled, a compact style selects the large button layout and
        // otherwise the regular button layout; with it disabled, the default progress layout is
        // used. Text colours come from NotifyStyleManager.getStyle() in every case.
        if (NotifyStyleManager.isNotifyStyleEnabled()) {
            remoteView = NotifyStyleManager.getStyle().isCompact() ? new RemoteViews(
                    "com.tencent.news",
                    NotificationLayoutIds.layoutProgressWithButtonLarge)
                    : new RemoteViews("com.tencent.news",
                    NotificationLayoutIds.layoutProgressWithButton);
        } else {
            remoteView = new RemoteViews("com.tencent.news",
                    NotificationLayoutIds.layoutProgressDefault);
        }

        remoteView.setTextColor(NotificationViewIds.textTitle, NotifyStyleManager.getStyle()
                .getTitleColor());
        remoteView.setTextColor(NotificationViewIds.textStatus, NotifyStyleManager.getStyle()
                .getTextColor());
        remoteView.setTextColor(ResIds.textButton, NotifyStyleManager.getStyle().getTextColor());
        remoteView.setTextColor(NotificationViewIds.textAction, NotifyStyleManager.getStyle()
                .getTextColor());

        // The maximum is 100, so progress is read as a percentage on a determinate bar.
        remoteView.setProgressBar(NotificationViewIds.progressBar, 100, progress, false);

        remoteView.setTextViewText(NotificationViewIds.textStatus, formatText);
        // Below SDK 11 the badge is hidden and the button gets no click intent; from 11 on, the
        // button fires the broadcast built above.
        if (DeviceInfo2.getSdkVersion() < 11) {
            remoteView.setViewVisibility(NotificationViewIds.viewBadge, View.GONE);
        } else {
            remoteView.setOnClickPendingIntent(NotificationViewIds.buttonAction,
                    actionPendingIntent);
        }

        // Holds the flag OR-ed into notification.flags: FLAG_ONGOING_EVENT for 774, so an active
        // download cannot be swiped away, and FLAG_AUTO_CANCEL for every other state.
        int auto;
        if (state == 771) {
            remoteView.setTextViewText(NotificationViewIds.textTitle, completeText);
            remoteView.setTextViewText(ResIds.textButton, "打开");
            remoteView.setTextViewText(NotificationViewIds.textAction, "安装完成");
            remoteView.setViewVisibility(ResIds.progressGroup, View.GONE);
            auto = Notification.FLAG_AUTO_CANCEL;
        } else if (state == 772) {
            startTimes.remove(downloadId);
            remoteView.setTextViewText(NotificationViewIds.textTitle, completeText);
            remoteView.setTextViewText(ResIds.textButton, "安装");
            remoteView.setTextViewText(NotificationViewIds.textAction, "下载完成");
            remoteView.setViewVisibility(ResIds.progressGroup, View.GONE);
            auto = Notification.FLAG_AUTO_CANCEL;
        } else if (state == 774) {
            remoteView.setTextViewText(NotificationViewIds.textTitle, downloadingText);
            remoteView.setTextViewText(ResIds.textButton, "暂停");
            remoteView.setTextViewText(NotificationViewIds.textAction, "正在下载");
            remoteView.setViewVisibility(ResIds.progressGroup, View.VISIBLE);
            auto = Notification.FLAG_ONGOING_EVENT;
        } else {
            if (state == 776) {
                startTimes.remove(downloadId);
                remoteView.setTextViewText(NotificationViewIds.textTitle, pausedText);
                remoteView.setTextViewText(ResIds.textButton, "继续");
                remoteView.setTextViewText(NotificationViewIds.textAction, "暂停下载");
                remoteView.setViewVisibility(ResIds.progressGroup, View.GONE);
            } else {
                startTimes.remove(downloadId);
                remoteView.setTextViewText(NotificationViewIds.textTitle, defaultText);
                remoteView.setTextViewText(ResIds.textButton, "继续");
                remoteView.setTextViewText(NotificationViewIds.textAction, "暂停下载");
            }
            auto = Notification.FLAG_AUTO_CANCEL;
        }

        // The builder's title and empty text sit beneath the custom view; the RemoteViews carries
        // what the user sees.
        Builder builder = new Builder(AppUtil.getGlobalApplication());
        builder.setContentTitle("下载通知").setContentText("")
                .setSmallIcon(smallIconRes);
        // The channel id matches the channel created further down, and on O and above a
        // notification needs a channel to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("com.tencent.news.channel.download");
        }
        // From N the RemoteViews becomes the custom content view with system decoration. Older
        // versions assign contentView on the built notification, using the deprecated
        // getNotification below Jelly Bean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setCustomContentView(remoteView);
            builder.setStyle(new DecoratedCustomViewStyle());
            notification = builder.build();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
            notification.contentView = remoteView;
        }
        notification.flags |= auto;
        // The channel is created on every update. Creating a channel whose id already exists only
        // updates its name and description, so repeated calls are harmless, and it exists before
        // notify runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(
                    "com.tencent.news.channel.download",
                    "示例应用",
                    NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("示例应用");
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The body tap gets an activity PendingIntent with request code 0 wrapping an intent that
        // has no action or component, only FLAG_ACTIVITY_SINGLE_TOP.
        Intent contentIntent = new Intent();
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentPendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
                PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = contentPendingIntent;
        notificationManager.notify(notificationId, notification);
    }

    /**
     * The argument is the notification id, the same int as notificationId. The single shared click
     * receiver is unregistered, so buttons of any other notifications still shown also stop being
     * handled.
     */
    public void cancelNotification(int downloadId) {
        context = AppUtil.getGlobalApplication();
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(downloadId);
        if (receiverRegistered) {
            unregisterReceiver();
        }
    }

    /**
     * Runs on every progress update and registers the same receiver object for all three actions
     * each time.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.news.FDNotificationClickReceiver.install");
        intentFilter.addAction("com.tencent.news.FDNotificationClickReceiver.open");
        intentFilter.addAction("com.tencent.news.FDNotificationClickReceiver");
        receiverRegistered = true;
        PandoraMonitor.registerReceiver(AppUtil.getGlobalApplication(), clickReceiver, intentFilter);
    }

    public final void unregisterReceiver() {
        receiverRegistered = false;
        PandoraMonitor.unregisterReceiver(AppUtil.getGlobalApplication(), clickReceiver);
    }

}
