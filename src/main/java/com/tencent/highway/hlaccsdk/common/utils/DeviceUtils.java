/*
 * Static device and process helpers for the SDK: string checks and URL encoding, a cached device
 * identifier read through the telephony service, process-name lookup from /proc or from the
 * activity manager's running-process list, and time formatting. The only shared state is the
 * static imei field, which getImei fills on first use and returns afterwards.
 */
package com.tencent.highway.hlaccsdk.common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 设备工具类
 */

public class DeviceUtils {
    /**
     * Cache for getImei; it is public and static, so a non-blank value stored here before the
     * first call is returned without querying the device.
     */
    public static String imei = "";

    /**
     * 判断一个字符串是否全部是空格
     *
     * @param string 带校验字符串
     * @return true表示全部为空格，false表示至少包含一个非空格字符
     */
    public static boolean isBlank(String string) {
        if (string == null) {
            return true;
        } else {
            // trim drops every character at or below U+0020, so tabs and newlines also count as
            // blank: "\t \n" gives true.
            return string.trim().length() == 0;
        }
    }

    /**
     * UrlEncode编码
     */
    public static String urlEncode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Form-style encoding, so a space becomes "+" and "a b" encodes to "a+b"; any failure
            // yields an empty string.
            return URLEncoder.encode(str, "UTF-8");
        } catch (Throwable th) {
        }
        return "";
    }

    /**
     * 获取imei
     */
    public static String getImei() {
        if (isBlank(imei)) {
            String tmp = "";
            try {
                TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The call goes through different DeviceIdentityMonitor helpers for API 26 and up
                // versus older releases; any failure, such as a missing permission, leaves tmp empty.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tmp = DeviceIdentityMonitor.getImei(tm);
                } else {
                    tmp = DeviceIdentityMonitor.getDeviceId(tm);
                }
            } catch (Throwable th) {
            }
            // Only a non-empty reading replaces the cache; if it stays empty it becomes "UNKNOWN",
            // which is not blank, so later calls return it without querying the device again.
            if (!TextUtils.isEmpty(tmp)) {
                imei = tmp;
            }
            if (TextUtils.isEmpty(imei)) {
                imei = "UNKNOWN";
            }
        }
        return imei;
    }

    /**
     * 获取进程名
     */
    public static String getCmdline(int pid) {
        String cmdline = "/proc/" + pid + "/cmdline";
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader(cmdline));
            // cmdline holds the arguments separated by NUL characters and has no newline, so the
            // first line is the whole content; trim removes trailing NULs, but those between
            // arguments stay. An empty file gives null.
            String readLine = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(readLine)) {
                readLine = readLine.trim();
            }
            return readLine;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException ioException) {
                }
            }
        }
        return null;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context, int pid) {
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = null;
        if (systemService != null) {
            try {
                activityManager = (ActivityManager) systemService;
            } catch (Throwable th) {
                th.printStackTrace();
                activityManager = null;
            }
        }
        if (activityManager == null) {
            return null;
        }
        // Linear scan for the first entry whose pid matches; null is returned when the list is
        // null, empty or has no match.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
            int size = runningAppProcesses.size();
            int i = 0;
            while (i < size) {
                ActivityManager.RunningAppProcessInfo manager = runningAppProcesses.get(i);
                if (manager != null && manager.pid == pid) {
                    return manager.processName;
                }
                i++;
            }
            return null;
        }
        return null;
    }

    /**
     * 格式化时间
     *
     */
    public static String formatTime(long timeInMillis, String format) {
        try {
            // A new formatter is built on each call, using the default locale and time zone; an
            // invalid pattern throws and is reported as an empty string.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(timeInMillis);
            return simpleDateFormat.format(instance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断是否为空
     */
    public static boolean isEmpty(byte[] buff) {
        return buff == null || buff.length <= 0;
    }
}
