package com.tencent.highway.hlaccsdk.common.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.AppContext;

import java.util.Locale;

/**
 * 当前接入点（APN）会话：调度结果和平台请求记录都以 APN 名称为键分开保存。
 */
public class AppSession {

    /** 无网络时的 APN 名称 */
    public static final String APN_NONE = "none";

    private static volatile String sApnName;
    private static volatile long sLastTouchTime;

    /**
     * 重新读取当前网络，更新 APN 名称：wifi、移动网络的接入点名（小写），无网络时为 none
     */
    public static void updateApn() {
        String apn = APN_NONE;
        try {
            ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    apn = "wifi";
                } else {
                    String extra = info.getExtraInfo();
                    apn = TextUtils.isEmpty(extra) ? "mobile_" + info.getSubtype() : extra.toLowerCase(Locale.US);
                }
            }
        } catch (Throwable t) {
            // no network service: stays "none"
        }
        sApnName = apn;
    }

    public static String getApnName() {
        if (sApnName == null) {
            updateApn();
        }
        return sApnName;
    }

    /**
     * 会话键：当前 APN 名称
     */
    public static String getSessionKey() {
        return getApnName();
    }

    /**
     * 会话活跃：重新确认当前 APN 并记下时间
     */
    public static void touchSession() {
        updateApn();
        sLastTouchTime = SystemClock.elapsedRealtime();
    }

    public static long getLastTouchTime() {
        return sLastTouchTime;
    }
}
