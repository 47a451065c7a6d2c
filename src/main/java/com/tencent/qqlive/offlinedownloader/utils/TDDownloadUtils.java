/*
 * Static helpers for the offline downloader that build a video key, check arguments, parse
 * integers and read device and app details such as the Android ID, version name, model, OS release
 * and process name. Every method and the static initializer first ask PatchRedirectCenter for a
 * redirector under their own short id, and a non-null redirector's result replaces the local
 * logic. The Android ID, version name and process name are kept in public static fields, so later
 * calls return the stored value while it is non-empty.
 */
package com.tencent.qqlive.offlinedownloader.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadParam;

import java.util.Iterator;
import java.util.List;

public class TDDownloadUtils {
    public static final String deviceModel;
    public static final String osVersion;
    public static String cachedAndroidId;
    public static String cachedProcessName;
    public static String cachedVersionName;

    static {
        // When a redirector is present, both final fields stay null, so getDeviceModel and
        // getOsVersion return null unless their own redirectors answer.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15);
            deviceModel = null;
            osVersion = null;
        } else {
            deviceModel = com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getModel();
            osVersion = Build.VERSION.RELEASE;
        }
    }

    public static String buildVideoKey(TDDownloadParam downloadParam) {
        String definition;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 7);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 7, downloadParam);
        }
        // The empty string is returned for a missing parameter or vid, and it also stands in for a
        // null definition.
        String str = "";
        if (downloadParam == null || TextUtils.isEmpty(downloadParam.getVid())) {
            return str;
        }
        String vid = downloadParam.getVid();
        definition = downloadParam.getDefinition();
        if (definition == null) {
            definition = str;
        }
        // The fields are joined with dots, for example vid "v1", null definition and cid "c2" give
        // "v1..c2". A null cid is formatted as the text "null".
        return String.format("%s.%s.%s", vid, definition, downloadParam.getCid());
    }

    public static void checkNotNull(Object obj, String argumentName) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, obj, argumentName);
            return;
        }
        if (obj == null) {
            if (TextUtils.isEmpty(argumentName)) {
                throw new IllegalArgumentException("this argument should not be null!");
            }
            // The exception message is only the argument name, with no text added around it.
            throw new IllegalArgumentException(argumentName);
        }
    }

    public static String getAndroidId(Context context) {
        String secureString;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 13);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 13, context);
        }
        // A cached value short-circuits the lookup, so the context is ignored once an ID has been
        // stored.
        if (!TextUtils.isEmpty(cachedAndroidId)) {
            return cachedAndroidId;
        }
        if (context == null) {
            return "";
        }
        try {
            secureString = com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getSystemString(context.getContentResolver(), "android_id");
        } catch (Throwable e) {
            secureString = "NONE";
        }
        // Failure and empty results are both stored as "NONE", which is non-empty, so the lookup
        // is never retried after one attempt.
        cachedAndroidId = secureString;
        if (TextUtils.isEmpty(secureString)) {
            cachedAndroidId = "NONE";
        }
        return cachedAndroidId;
    }

    public static String getAppVersionName(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 10);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 10, context);
        }
        // A null versionName from the package info is cached as null, which fails this check, so
        // the lookup runs again on the next call.
        if (!TextUtils.isEmpty(cachedVersionName)) {
            return cachedVersionName;
        }
        // A null context returns an empty string without touching the cache, so a later call with
        // a context can still fill it.
        if (context == null) {
            return "";
        }
        String str = "";
        try {
            str = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(context.getPackageManager(), context.getPackageName(), 0).versionName;
            cachedVersionName = str;
        } catch (Throwable e) {
            // fall back to an empty version name without caching it
        }
        return str;
    }

    public static String getDeviceModel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 12);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 12);
        }
        return deviceModel;
    }

    public static String getOsVersion() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 11);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 11);
        }
        return osVersion;
    }

    public static String getProcessName(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, context);
        }
        // Only a non-empty name counts as cached. When no running process matches, the empty
        // result is stored and the scan repeats on every call.
        if (!TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }
        String str = "";
        if (context == null) {
            return "";
        }
        int myPid = Process.myPid();
        // Returning early on a null list skips the caching step below.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
        while (true) {
            if (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo next = it.next();
                // The scan stops at the first entry whose pid equals this process's pid. A
                // matching entry with a null name leaves the result empty.
                if (next.pid == myPid) {
                    String processName = next.processName;
                    if (processName != null) {
                        str = processName;
                    }
                    break;
                }
            } else {
                break;
            }
        }
        cachedProcessName = str;
        return str;
    }

    public static boolean isProcessNameEndingWith(Context context, @NonNull String suffix) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 9);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 9, context, suffix)).booleanValue();
        }
        // without a context or a suffix there is nothing to compare, which counts as a match
        if (context == null || TextUtils.isEmpty(suffix)) {
            return true;
        }
        // An empty process name cannot end with the non-empty suffix checked above, so a failed
        // lookup yields false.
        String processName = getProcessName(context);
        if (processName == null || !processName.endsWith(suffix)) {
            return false;
        }
        return true;
    }

    public static int parseIntOrDefault(String str, int defaultValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38226, (short) 2);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 2, str, defaultValue)).intValue();
        }
        try {
            // Null and empty strings return the default without logging. Only text that
            // Integer.parseInt rejects reaches the catch block.
            if (!TextUtils.isEmpty(str)) {
                return Integer.parseInt(str);
            }
            return defaultValue;
        } catch (NumberFormatException e) {
            TDLogger.logException("TDOffline[TDUtils.java]", e);
            return defaultValue;
        }
    }
}
