/*
 * Wraps two broadcast calls so their failures never reach the caller. Unregistering goes through
 * PandoraMonitor and swallows any Exception. Sending is limited to receivers holding the app
 * permission and logs the intent's action if it fails.
 */
package com.tencent.news.utils.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.news.utils.LogUtils;
import com.tencent.qmethod.pandoraex.monitor.PandoraMonitor;

/**
 * unregisterReceiver 时忽略异常
 */
public class BroadcastUtil {

    public static void unregisterReceiver(Context context, BroadcastReceiver broadcastReceiver) {
        try {
            PandoraMonitor.unregisterReceiver(context, broadcastReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * 定向通知发送
     */
    public static void sendBroadcastSafely(Context context, Intent intent) {
        try {
            // The second argument limits delivery to receivers that hold this permission.
            context.sendBroadcast(intent, "com.tencent.news.permisson.ACTION");
        } catch (Exception e) {
            LogUtils.logError("SendBroadCastUtil", "send broad failed: " +
                    (intent != null ? intent.getAction() : "null"), e);
        }
    }
}
