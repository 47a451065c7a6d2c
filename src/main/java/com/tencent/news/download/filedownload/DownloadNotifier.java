/*
 * Shows, updates and cancels a download notification whose custom views reflect a task's progress
 * and state. A caller passes a DownloadInfo and byte counts to updateTaskState, which copies the
 * task's id, type, state, package and texts into shared fields and then calls showNotification.
 * That method builds a progress or simple layout, lets updateViewsForState fill the texts and
 * choose the flags, then posts or cancels under the task id. Progress-layout buttons broadcast to
 * FDNotificationClickReceiver, registered on each show and unregistered by cancelNotification. The
 * per-task fields are overwritten on each call, so they describe only the latest task.
 */
package com.tencent.news.download.filedownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.download.NotificationLayoutIds;
import com.tencent.news.download.NotificationViewIds;
import com.tencent.news.download.filedownload.info.DownloadInfo;
import com.tencent.news.download.filedownload.interfaces.DownloadNavigator;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.widget.notify.NotificationSettingsHelper;
import com.tencent.news.widget.notify.NotifyStyleManager;
import com.tencent.qmethod.pandoraex.monitor.BroadcastReceiverMonitor;

import java.util.HashMap;
import java.util.Map;

public class DownloadNotifier {
    /**
     * Lazily created by getInstance; the constructor is public as well, so other instances can
     * exist beside this one.
     */
    public static DownloadNotifier instance;
    /**
     * Small icon for every notification this class builds, read once from
     * NotificationSettingsHelper when the class loads.
     */
    public static int smallIconRes;
    public Context context;
    /**
     * State code of the current task as last passed to updateTaskState; 771, 772, 774 and 776 each
     * take a different branch in updateViewsForState, and 771 and 772 pick their own broadcast
     * action in buildProgressViews.
     */
    public int downloadState;
    public String downloadingText;
    public String finishedText;
    public FDNotificationClickReceiver mClickReceiver;
    public DownloadNavigator mIntentService;
    public Notification notification;
    public NotificationManager notificationManager;
    public String packageName;
    public String pausedText;
    public String stoppedText;
    /**
     * Type code of the current task, set on every updateTaskState call even when its switch does
     * not know the code; only 513, 516 and 517 get the progress layout.
     */
    public int taskDownloadType;
    /**
     * Serves as both the notification id and the button PendingIntent request code, each after a
     * cast to int.
     */
    public long taskId;
    /**
     * Maps a task id to the time it was first shown; showNotification adds an entry when none
     * exists, and the finished, paused and stopped branches of updateViewsForState remove it.
     */
    public Map<Long, Long> taskStartTimes;

    static {
        // When the redirect center returns a redirector for this class and slot, the call is
        // handed to it and the local body is skipped; every method below opens with the same check
        // under its own slot number.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            smallIconRes = NotificationSettingsHelper.getNotifyIconRes();
        }
    }

    public DownloadNotifier() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.taskStartTimes = new HashMap<>();
        this.mClickReceiver = new FDNotificationClickReceiver();
        Services.instance();
        // This navigator supplies the tap intents that showNotification attaches for every task
        // type except 516.
        this.mIntentService = Services.get(DownloadNavigator.class);
    }

    public static DownloadNotifier getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 2);
        if (redirector != null) {
            return (DownloadNotifier) redirector.redirect((short) 2);
        }
        if (instance == null) {
            instance = new DownloadNotifier();
            instance.taskStartTimes.clear();
        }
        return instance;
    }

    /**
     * Builds the progress layout for types 513, 516 and 517, whose button fires a broadcast that
     * FDNotificationClickReceiver reads back by the same extra keys. Reads this.context for the
     * PendingIntent, so showNotification sets it before calling here.
     */
    @NonNull
    public final RemoteViews buildProgressViews(DownloadInfo downloadInfo, String url, int progress, String sizeText, boolean altStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 10);
        if (redirector != null) {
            return (RemoteViews) redirector.redirect((short) 10, this, downloadInfo, url, Integer.valueOf(progress), sizeText, Boolean.valueOf(altStyle));
        }
        Intent intent;
        RemoteViews remoteViews;
        // 771 sends the open action, 772 the install action, and any other state the plain action,
        // which the receiver treats as starting or resuming the download.
        if (this.downloadState == 771) {
            intent = new Intent("com.tencent.news.FDNotificationClickReceiver.open");
        } else {
            intent = this.downloadState == 772 ? new Intent("com.tencent.news.FDNotificationClickReceiver.install") : new Intent("com.tencent.news.FDNotificationClickReceiver");
        }
        // Delivery is limited to this app's own package, where the receiver is registered.
        intent.setPackage(AppUtil.getAppContext().getPackageName());
        // The id travels as a String; the receiver parses it with Long.valueOf and cancels by its
        // int value, matching the (int) cast used when posting.
        intent.putExtra("id", "" + this.taskId);
        intent.putExtra("url", url);
        intent.putExtra("packageName", this.packageName);
        intent.putExtra("download_type", this.taskDownloadType);
        // The local path is carried in the referer field of DownloadInfo; the receiver reads it as
        // app_localpath for type 517 install taps.
        intent.putExtra("app_localpath", downloadInfo.referer);
        // Request code is the task id, so each task keeps its own PendingIntent; two ids that
        // agree after the int cast would share one.
        PendingIntent pi = PendingIntent.getBroadcast(this.context, (int) this.taskId, intent, 134217728 | PendingIntent.FLAG_IMMUTABLE);
        // Without the custom style the default progress layout is used whatever altStyle says;
        // with it, altStyle selects the large button layout.
        if (!NotifyStyleManager.isCustomStyle()) {
            remoteViews = new RemoteViews("com.tencent.news", NotificationLayoutIds.layoutProgressDefault);
        } else if (altStyle) {
            remoteViews = new RemoteViews("com.tencent.news", NotificationLayoutIds.layoutProgressWithButtonLarge);
        } else {
            remoteViews = new RemoteViews("com.tencent.news", NotificationLayoutIds.layoutProgressWithButton);
        }
        remoteViews.setTextColor(NotificationViewIds.textTitle, NotifyStyleManager.getInstance().getTitleColor());
        remoteViews.setTextColor(NotificationViewIds.textProgress, NotifyStyleManager.getInstance().getContentColor());
        // The button label is addressed through ResIds.textAction, the same id whose text
        // updateViewsForState sets.
        remoteViews.setTextColor(ResIds.textAction, NotifyStyleManager.getInstance().getContentColor());
        remoteViews.setTextColor(NotificationViewIds.textStatus, NotifyStyleManager.getInstance().getContentColor());
        // The bar's maximum is 100, so progress is a percentage; 100 draws a full bar.
        remoteViews.setProgressBar(NotificationViewIds.progressBar, 100, progress, false);
        remoteViews.setTextViewText(NotificationViewIds.textProgress, sizeText);
        // Below SDK 11 the button row is hidden (visibility 8) and no click intent is attached, so
        // the row offers no action there.
        if (DeviceInfo2.getSdkVersion() < 11) {
            remoteViews.setViewVisibility(NotificationViewIds.buttonLayout, 8);
        } else {
            remoteViews.setOnClickPendingIntent(NotificationViewIds.buttonAction, pi);
        }
        return remoteViews;
    }

    /**
     * Builds the layout for types without progress, such as 514 and 518; only the title color is
     * set here, and updateViewsForState may fill texts afterwards.
     */
    @NonNull
    public final RemoteViews buildSimpleViews(boolean altStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 9);
        if (redirector != null) {
            return (RemoteViews) redirector.redirect((short) 9, this, Boolean.valueOf(altStyle));
        }
        RemoteViews remoteViews;
        if (!NotifyStyleManager.isCustomStyle()) {
            remoteViews = new RemoteViews("com.tencent.news", NotificationLayoutIds.layoutSimple);
        } else if (altStyle) {
            remoteViews = new RemoteViews("com.tencent.news", NotificationLayoutIds.layoutSimpleAlt);
        } else {
            remoteViews = new RemoteViews("com.tencent.news", NotificationLayoutIds.layoutSimpleLarge);
        }
        remoteViews.setTextColor(NotificationViewIds.textTitle, NotifyStyleManager.getInstance().getTitleColor());
        return remoteViews;
    }

    /**
     * Returns appName followed by a fixed phrase chosen by state: 770 'stopped downloading', 772
     * 'downloaded, tap to install', 776 'download error, paused', 771 'installed, tap to open',
     * and any other code, including 774, 'downloading'. For example state 776 with appName X gives
     * X plus the error phrase.
     */
    public final String getStatusText(int state, String appName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, state, appName);
        } else if (state == 770) {
            StringBuilder sb = new StringBuilder();
            sb.append(appName);
            sb.append("停止下载");
            return sb.toString();
        } else if (state == 772) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(appName);
            sb2.append("已下载成功,点击安装");
            return sb2.toString();
        } else if (state == 776) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(appName);
            sb3.append("下载出错，已暂停下载");
            return sb3.toString();
        } else if (state != 771) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(appName);
            sb4.append("下载中");
            return sb4.toString();
        } else {
            StringBuilder sb5 = new StringBuilder();
            sb5.append(appName);
            sb5.append("安装成功，点击打开");
            return sb5.toString();
        }
    }

    /**
     * Registers the one shared receiver for the three actions buildProgressViews can send;
     * showNotification calls this on every show.
     */
    public final void registerClickReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tencent.news.FDNotificationClickReceiver.install");
        intentFilter.addAction("com.tencent.news.FDNotificationClickReceiver.open");
        intentFilter.addAction("com.tencent.news.FDNotificationClickReceiver");
        // From API 33 a runtime receiver must state whether it is exported; not exported limits it
        // to broadcasts from within the app, matching the setPackage on the intents.
        if (Build.VERSION.SDK_INT >= 33) {
            AppUtil.getAppContext().registerReceiver(this.mClickReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Older versions register through the monitor wrapper with the app context.
            BroadcastReceiverMonitor.registerReceiver(AppUtil.getAppContext(), this.mClickReceiver, intentFilter);
        }
    }

    /* Fills in the views for the current state and returns the notification flags to add (16 auto-cancel, 2 ongoing). */
    public final int updateViewsForState(int progress, boolean hasProgress, RemoteViews remoteViews) {
        // Branches are tried in order: 771 for types 516, 517 and 513; then 772, or type 516 at
        // 100 percent; then 776; then any state but 774; last 774. Example: type 516, state 774,
        // progress 100 meets the second test and shows the install texts, not the downloading
        // ones.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, new Object[]{this, Integer.valueOf(progress), Boolean.valueOf(hasProgress), remoteViews});
        } else if (this.downloadState == 771 && (this.taskDownloadType == 516 || this.taskDownloadType == 517 || this.taskDownloadType == 513)) {
            remoteViews.setTextViewText(NotificationViewIds.textTitle, this.finishedText);
            remoteViews.setTextViewText(ResIds.textAction, "打开");
            remoteViews.setTextViewText(NotificationViewIds.textStatus, "安装完成");
            // The finished and paused branches hide the badge; only the downloading branch sets it
            // visible with 0.
            remoteViews.setViewVisibility(ResIds.viewBadge, 8);
            return 16;
        } else {
            if (this.downloadState == 772 || (this.taskDownloadType == 516 && progress == 100)) {
                // Removing the start time here, and in the paused and stopped branches, makes the
                // next show of this task id record a fresh start time.
                this.taskStartTimes.remove(Long.valueOf(this.taskId));
                remoteViews.setTextViewText(NotificationViewIds.textTitle, this.finishedText);
                remoteViews.setTextViewText(ResIds.textAction, "安装");
                remoteViews.setTextViewText(NotificationViewIds.textStatus, "下载完成");
                remoteViews.setViewVisibility(ResIds.viewBadge, 8);
                return 16;
            }
            if (this.downloadState != 774) {
                if (this.downloadState == 776) {
                    this.taskStartTimes.remove(Long.valueOf(this.taskId));
                    remoteViews.setTextViewText(NotificationViewIds.textTitle, this.pausedText);
                    remoteViews.setTextViewText(ResIds.textAction, "继续");
                    remoteViews.setTextViewText(NotificationViewIds.textStatus, "暂停下载");
                    remoteViews.setViewVisibility(ResIds.viewBadge, 8);
                    return 16;
                }
                this.taskStartTimes.remove(Long.valueOf(this.taskId));
                // A simple layout for a type other than 517 or 513 is left without texts in this
                // stopped case, yet still gets flag 16.
                if (!hasProgress && this.taskDownloadType != 517 && this.taskDownloadType != 513) {
                    return 16;
                }
                // The badge is not set here, so it keeps the layout's default, as each show builds
                // fresh views.
                remoteViews.setTextViewText(NotificationViewIds.textTitle, this.stoppedText);
                remoteViews.setTextViewText(ResIds.textAction, "继续");
                remoteViews.setTextViewText(NotificationViewIds.textStatus, "暂停下载");
                return 16;
            } else if (hasProgress || this.taskDownloadType == 517 || this.taskDownloadType == 513) {
                remoteViews.setTextViewText(NotificationViewIds.textTitle, this.downloadingText);
                remoteViews.setTextViewText(ResIds.textAction, "暂停");
                remoteViews.setTextViewText(NotificationViewIds.textStatus, "正在下载");
                remoteViews.setViewVisibility(ResIds.viewBadge, 0);
                return 2;
            } else {
                return 2;
            }
        }
    }

    /**
     * Pairs with registerClickReceiver and goes through the same monitor wrapper used below API
     * 33.
     */
    public final void unregisterClickReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        BroadcastReceiverMonitor.unregisterReceiver(AppUtil.getAppContext(), this.mClickReceiver);
    }

    public void cancelNotification(int notificationId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, notificationId);
            return;
        }
        // Context and manager are fetched again here, so cancelling does not depend on an earlier
        // show on this instance.
        this.context = AppUtil.getAppContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
        this.notificationManager.cancel(notificationId);
        // Removing the shared receiver also cuts off button taps on any other notification this
        // class still shows, until the next show registers it again.
        unregisterClickReceiver();
    }

    /**
     * Copies the task fields out of downloadInfo, where they sit under other names: fileKey holds
     * the numeric task id, bufferSize the type, description the app name, md5 the package name and
     * mimeType the url. It then shows the notification.
     */
    public void updateTaskState(DownloadInfo downloadInfo, int state, long downloadedBytes, long totalBytes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, downloadInfo, Integer.valueOf(state), Long.valueOf(downloadedBytes), Long.valueOf(totalBytes));
            return;
        }
        String taskIdText = downloadInfo.fileKey;
        int downloadType = downloadInfo.bufferSize;
        String appName = downloadInfo.description;
        String pkg = downloadInfo.md5;
        String url = downloadInfo.mimeType;
        this.taskDownloadType = downloadType;
        switch (downloadType) {
            case 513:
                // Long.valueOf throws NumberFormatException when fileKey is not a decimal number,
                // so nothing is shown in that case.
                this.taskId = Long.valueOf(taskIdText).longValue();
                getStatusText(state, appName);
                this.packageName = pkg;
                this.downloadState = state;
                // Types 513 and 517 use the bare app name as the downloading, finished and stopped
                // title; only the paused title adds the error phrase.
                this.downloadingText = appName;
                this.finishedText = appName;
                this.pausedText = appName + "下载出错，已暂停下载";
                this.stoppedText = appName;
                break;
            // Types 514 and 518 share fixed texts about the latest version, for example 'latest
            // version downloading, tap to open download management', and ignore the app name.
            case 514:
            case 518:
                this.taskId = Long.valueOf(taskIdText).longValue();
                this.downloadState = state;
                this.packageName = pkg;
                this.downloadingText = "最新版本下载中,点击进入下载管理";
                this.finishedText = "最新版本已下载成功,点击安装";
                this.pausedText = "最新版本下载出错，已暂停下载";
                this.stoppedText = "最新版本停止下载";
                break;
            case 516:
                this.taskId = Long.valueOf(taskIdText).longValue();
                new StringBuilder().append(appName).append("下载中");
                this.packageName = pkg;
                this.downloadState = state;
                // Type 516 appends a phrase per state, so app name X gives 'X downloading', 'X
                // downloaded successfully' and so on.
                this.downloadingText = appName + "下载中";
                this.finishedText = appName + "已下载成功";
                this.pausedText = appName + "下载出错，已暂停下载";
                this.stoppedText = appName + "停止下载";
                break;
            case 517:
                this.taskId = Long.valueOf(taskIdText).longValue();
                this.packageName = pkg;
                this.downloadState = state;
                getStatusText(state, appName);
                this.downloadingText = appName;
                this.finishedText = appName;
                this.pausedText = appName + "下载出错，已暂停下载";
                this.stoppedText = appName;
                break;
            // Any other type keeps taskId, state, package and texts from the previous call, and
            // the notification below is built from those values.
            default:
                break;
        }
        // Must come after the fields are set, since the view builders and updateViewsForState read
        // the fields rather than downloadInfo.
        showNotification(downloadInfo, downloadedBytes, totalBytes, url);
    }

    /**
     * Builds and posts the notification from the current fields; url feeds the button broadcast
     * and the type 517 detail intent.
     */
    public final void showNotification(DownloadInfo downloadInfo, long downloadedBytes, long totalBytes, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25250, (short) 7);
        boolean hasProgress = true;
        if (redirector != null) {
            redirector.redirect((short) 7, this, downloadInfo, Long.valueOf(downloadedBytes), Long.valueOf(totalBytes), url);
            return;
        }
        // Registered before posting so that button broadcasts from the new views have a receiver.
        registerClickReceiver();
        // Percentage from FileDownloadUtil, used for the bar, for updateViewsForState and for the
        // type 516 cancel check at the end.
        int calcProgressPercent = FileDownloadUtil.calcProgressPercent(downloadedBytes, totalBytes);
        // Joins the two megabyte values with a slash, downloaded first and total second.
        String sizeText = StringUtil.formatMegabytesInt(downloadedBytes, 0) + "/" + StringUtil.formatMegabytesInt(totalBytes, 0);
        // Set before buildProgressViews runs, because that method needs it for the button
        // PendingIntent.
        this.context = AppUtil.getAppContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService("notification");
        // Records the first time this task id is shown; an existing entry is left unchanged.
        if (this.taskStartTimes.get(Long.valueOf(this.taskId)) != null) {
            this.taskStartTimes.get(Long.valueOf(this.taskId)).longValue();
        } else {
            this.taskStartTimes.put(Long.valueOf(this.taskId), Long.valueOf(System.currentTimeMillis()));
        }
        boolean altStyle = NotifyStyleManager.getInstance().useAlternateLayout();
        RemoteViews remoteViews;
        // Every type other than 516, 517 and 513 gets the simple layout, and hasProgress false
        // tells updateViewsForState there are no progress views.
        if (this.taskDownloadType != 516 && this.taskDownloadType != 517 && this.taskDownloadType != 513) {
            remoteViews = buildSimpleViews(altStyle);
            hasProgress = false;
        } else {
            remoteViews = buildProgressViews(downloadInfo, url, calcProgressPercent, sizeText, altStyle);
        }
        // The returned flags, 16 or 2, are OR'ed into the built notification below rather than set
        // on the builder.
        int updateViewsForState = updateViewsForState(calcProgressPercent, hasProgress, remoteViews);
        Notification.Builder builder = new Notification.Builder(AppUtil.getAppContext())
                .setContentTitle("下载通知").setContentText("").setSmallIcon(smallIconRes);
        int sdkInt = Build.VERSION.SDK_INT;
        // From API 26 a notification must name a channel; the channel itself is created further
        // down, before notify.
        if (sdkInt >= 26) {
            builder.setChannelId("com.tencent.news.channel.download");
        }
        // On API 24 and up the views become the custom content view under the decorated style,
        // which adds the system header; older versions build first and then replace contentView.
        if (sdkInt >= 24) {
            builder.setCustomContentView(remoteViews);
            builder.setStyle(new Notification.DecoratedCustomViewStyle());
            this.notification = builder.build();
        } else {
            if (sdkInt >= 16) {
                this.notification = builder.build();
            } else {
                this.notification = builder.getNotification();
            }
            this.notification.contentView = remoteViews;
        }
        this.notification.flags |= updateViewsForState;
        if (this.taskDownloadType == 516) {
            Intent intent = new Intent();
            // Type 516 taps open an empty Intent with flag 536870912 added; all other types take
            // intents from the navigator.
            intent.addFlags(536870912);
            // Request codes come from uptimeMillis cast to int, so successive shows usually get
            // separate PendingIntents rather than updating one.
            this.notification.contentIntent = PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), intent, 268435456 | PendingIntent.FLAG_IMMUTABLE);
        } else if (this.taskDownloadType == 517) {
            this.notification.contentIntent = PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), this.mIntentService.getDetailIntent(url), 134217728 | PendingIntent.FLAG_IMMUTABLE);
        } else if (this.taskDownloadType == 518) {
            this.notification.contentIntent = PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), this.mIntentService.getHomeIntent(), 268435456 | PendingIntent.FLAG_IMMUTABLE);
        } else {
            this.notification.contentIntent = PendingIntent.getActivity(this.context, (int) SystemClock.uptimeMillis(), this.mIntentService.getSettingsIntent(), 268435456 | PendingIntent.FLAG_IMMUTABLE);
        }
        // Created on every show with the same id; for an existing id the platform keeps one
        // channel instead of adding another.
        if (sdkInt >= 26) {
            NotificationChannel notificationChannel = new NotificationChannel("com.tencent.news.channel.download", "示例应用", 2);
            notificationChannel.setDescription("示例应用");
            this.notificationManager.createNotificationChannel(notificationChannel);
        }
        // A type 516 task at state 772 or 100 percent is cancelled instead of posted, under the
        // task id cast to int, the same value the receiver cancels.
        if (this.taskDownloadType == 516 && (this.downloadState == 772 || calcProgressPercent == 100)) {
            this.notificationManager.cancel((int) this.taskId);
        } else {
            this.notificationManager.notify((int) this.taskId, this.notification);
        }
    }
}
