/*
 * Builds a snapshot of the app's push binding state and copies it to the clipboard as JSON, with a
 * toast reporting success or failure. The snapshot holds the package name, the AppEnv startup
 * channel stored as appVer, the device id, qimei36, each notification channel's settings and a
 * push token obtained through Services. copyBindInfo drives the chain buildBindInfo,
 * buildBindInfoJson, copyToClipboard; buildBindInfo calls toChannelInfo for each channel, then
 * fillThirdPushInfo. Below Android O, or without a NotificationManager, the JSON is empty and the
 * toast reports failure. An exception anywhere in the chain is only logged by copyBindInfo, and
 * then no toast appears.
 */
package com.tencent.news.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.log.LogFacade;
import com.tencent.news.push.bridge.stub.PushDeviceIdHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.system.BeaconReporter;
import com.tencent.qmethod.pandoraex.monitor.ClipboardManagerMonitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 收集通知渠道设置及推送通道等绑定信息，生成 json 并复制到剪贴板
 * </pre>
 */
public class PushFeedbackBindInfoCreator {

    public PushFeedbackBindInfoCreator() {
    }

    /**
     * <pre>
     * 生成绑定信息并复制到剪贴板
     * </pre>
     */
    public void copyBindInfo(Context context) {
        try {
            // Catching Exception keeps a failed lookup or copy from reaching the caller; the error
            // is only logged.
            copyToClipboard(context, buildBindInfoJson(context, PushDeviceIdHelper.getImeiImsi()));
        } catch (Exception e) {
            LogFacade.errorWithThrowable("PushFeedbackBindInfoCreator", "Copy App Bind Info Exception.", e);
        }
    }

    public final AppBindInfo buildBindInfo(Context context) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing service, or an API level below 26 where notification channels do not exist,
        // returns null, which buildBindInfoJson turns into an empty string.
        if (notificationManager == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }

        // Channels keep the order the system returns them; an app with no channels yields an empty
        // list that is still serialised.
        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        List<AppBindInfo.ChannelInfo> channelInfoList = new ArrayList<>();
        for (NotificationChannel channel : channels) {
            channelInfoList.add(toChannelInfo(channel));
        }

        AppBindInfo appBindInfo = new AppBindInfo();
        appBindInfo.appPkg = context.getPackageName();
        appBindInfo.appVer = AppEnv.getStartupChannel();
        appBindInfo.guid = PushDeviceIdHelper.getImeiImsi();
        appBindInfo.channels = channelInfoList;
        appBindInfo.qimei36 = BeaconReporter.getInstance().getQimei();
        // Wall-clock milliseconds at the moment the snapshot is built.
        appBindInfo.updateTime = System.currentTimeMillis();

        // Calls the PushApi service; an exception there propagates up to copyBindInfo.
        fillThirdPushInfo(appBindInfo);

        return appBindInfo;
    }

    public final AppBindInfo.ChannelInfo toChannelInfo(NotificationChannel channel) {
        AppBindInfo.ChannelInfo channelInfo = new AppBindInfo.ChannelInfo();
        // Always true when reached through buildBindInfo; other callers below O get a ChannelInfo
        // with default field values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelInfo.name = channel.getName().toString();
            channelInfo.id = channel.getId();
            channelInfo.description = channel.getDescription();
            channelInfo.importance = channel.getImportance();
            // Records only whether a sound is set, not which one.
            channelInfo.sound = channel.getSound() != null;
            channelInfo.light = channel.shouldShowLights();
            channelInfo.vibrate = channel.shouldVibrate();
            channelInfo.bypassdnd = channel.canBypassDnd();
            channelInfo.showbadge = channel.canShowBadge();
            // -1 is Notification.VISIBILITY_SECRET, so lockscreen is false only when the channel
            // hides its notifications on the lock screen.
            channelInfo.lockscreen = channel.getLockscreenVisibility() != -1;
            channelInfo.group = channel.getGroup();
        }
        return channelInfo;
    }

    /**
     * <pre>
     * 获取绑定信息的 json 字符串，无法获取时返回空串
     * </pre>
     *
     * @param context 上下文
     * @param guid  guid 当前设备 guid
     */
    public final String buildBindInfoJson(Context context, String guid) {

        AppBindInfo bindInfo = buildBindInfo(context);
        if (bindInfo == null) {
            return "";
        }

        // Gson writes the public fields under their names, so renaming a field of AppBindInfo or
        // ChannelInfo changes the JSON keys; with default settings Gson omits null fields.
        return new Gson().toJson(bindInfo);
    }

    public final void copyToClipboard(Context context, String appBindInfoJson) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String infoForToast;

        // Null or empty JSON skips the clipboard and shows the failure text instead.
        if (clipboardManager != null && appBindInfoJson != null && appBindInfoJson.length() > 0) {
            // The clip label is null, and the write goes through the ClipboardManagerMonitor
            // wrapper rather than the manager directly.
            ClipboardManagerMonitor.setPrimaryClip(clipboardManager, ClipData.newPlainText(null, appBindInfoJson));
            infoForToast = "复制绑定信息到剪贴板成功!";
        } else {
            infoForToast = "复制绑定信息失败";
        }

        Toast.makeText(context, infoForToast, Toast.LENGTH_LONG).show();
    }

    public final void fillThirdPushInfo(AppBindInfo appBindInfo) {

        String pushTokenThirdPushGetui = Services.call(PushApi.class).getPushChannelId();

        // The push type is a fixed string; only the token comes from PushApi.getPushChannelId.
        appBindInfo.thirdpushtype = "TPNS";
        appBindInfo.thirdpushtoken = pushTokenThirdPushGetui;
    }

    /**
     * Plain data holder whose public field names become the JSON keys.
     */
    public static class AppBindInfo implements Serializable {

        public static class ChannelInfo implements Serializable {

            public String name;
            public String id;
            public String description;
            public int importance;
            public boolean sound;
            public boolean vibrate;
            public boolean light;
            public boolean showbadge;
            public boolean bypassdnd;
            public boolean lockscreen;
            public String group;
        }

        public AppBindInfo() {
        }

        public String appPkg;
        public String appVer;
        public String guid;
        public String qimei36;
        public List<AppBindInfo.ChannelInfo> channels;
        public long updateTime;
        public String thirdpushtype;
        public String thirdpushtoken;
    }
}
