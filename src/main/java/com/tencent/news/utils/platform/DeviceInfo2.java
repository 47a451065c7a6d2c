/*
 * Device and system helpers: clipboard writes, a cached device id, OS and SDK version, reflective
 * system properties, stream mute checks, package lookups, status bar collapse and accessibility
 * state. Static fields cache values on first use and keep them for the life of the process.
 * getDeviceId chains getAndroidId, isInvalidId and getFallbackId, and each step has its own cache.
 * Every member except needsLayerFix first asks PatchRedirectCenter for a redirector under id 37363
 * and a member index. When one is registered, it replaces the local body. Most system services are
 * taken from AppUtil.getGlobalApplication().
 */
package com.tencent.news.utils.platform;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.lang.reflect.Method;
import java.util.Random;

public class DeviceInfo2 {
    /**
     * Returns true only once the text has been passed to a clipboard service. A missing service
     * gives false, and so does any exception, which is logged under tag MobileUtil. From API 11
     * on, a ClipData with a null label goes through ClipboardManagerMonitor; below that, the text
     * ClipboardManager's setText is used.
     */
    public static boolean copyToClipboard(String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, text);
        }
        try {
            if(AndroidVersions.isHoneycombOrLater()) {
                ClipboardManager clipboard = (ClipboardManager) AppUtil.getGlobalApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    return false;
                }
                com.tencent.qmethod.pandoraex.monitor.ClipboardManagerMonitor.setPrimaryClip(clipboard, ClipData.newPlainText(null, text));
            }
            else {
                android.text.ClipboardManager clipboard = (android.text.ClipboardManager) AppUtil.getGlobalApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard == null) {
                    return false;
                }
                clipboard.setText(text);
            }
            return true;
        } catch (Exception e) {
            LogUtils.logInfo("MobileUtil", e.getMessage());
            return false;
        }
    }

    /**
     * Lazy caches. sOsVersion uses null to mean not yet read and sSdkVersion uses -1; the id
     * fields use null or empty. The id fields are volatile so a value written on one thread is
     * visible to others.
     */
    public static String sOsVersion;
    public static volatile String sDeviceId;
    public static volatile String sAndroidId;
    public static volatile String sFallbackId;
    public static int sSdkVersion;

    static {
        // The defaults below are assigned only when no redirector is registered for index 27.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27);
        } else {
            sOsVersion = null;
            sAndroidId = null;
            sSdkVersion = -1;
        }
    }

    public DeviceInfo2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Computed once and cached in sDeviceId. The Android ID is used when isInvalidId accepts it,
     * otherwise the shared fallback id. Example: a 9-character Android ID fails the length check,
     * so the result becomes getFallbackId().
     */
    @SuppressLint("TrulyRandom")
    public static String getDeviceId(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, ctx);
        }
        // TextUtils.isEmpty treats both null and "" as unset, so an empty cached value is
        // recomputed.
        if (TextUtils.isEmpty(sDeviceId)) {
            String deviceId = getAndroidId(ctx);
            if (isInvalidId(deviceId)) {
                // keep the fallback so later calls do not return the invalid id
                deviceId = getFallbackId();
            }
            sDeviceId = deviceId;
        }
        return sDeviceId;
    }

    /**
     * Reads the secure setting "android_id" from the context's content resolver through
     * DeviceIdentityMonitor and caches it. If the read throws, the cache stays unset, so the next
     * call retries, and this call returns whatever empty value the field held.
     */
    public static String getAndroidId(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, ctx);
        }
        if (TextUtils.isEmpty(sAndroidId)) {
            try {
                sAndroidId = com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor.getSecureString(ctx.getContentResolver(), "android_id");
            } catch (Exception e) {
                // ignore
            }
        }
        return sAndroidId;
    }

    /**
     * Rejects null, one specific listed value, and anything shorter than 10 characters. The null
     * test comes first, so equals and length never see null. Example: a 16-character id other than
     * the listed one is valid; a 9-character id is not.
     */
    public static boolean isInvalidId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, id);
        }
        return id == null || id.equals("9774d56d682e549c") || id.length() < 10;
    }

    /**
     * Uses double-checked locking on the class. The second check inside the lock stops two threads
     * from each storing a different id. Division binds tighter than +, so whole epoch seconds are
     * appended, followed by an unpadded random number from 0 to 999999. Example: seconds 123 and
     * random 45 give "new12345".
     */
    public static String getFallbackId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5);
        }
        if (TextUtils.isEmpty(sFallbackId)) {
            synchronized (DeviceInfo2.class) {
                if (TextUtils.isEmpty(sFallbackId)) {
                    Random random = new Random();
                    sFallbackId = "new" + System.currentTimeMillis() / 1000 + random.nextInt(1000000);
                }
            }
        }
        return sFallbackId;
    }

    // sdk版本, 例如19
    public static int getSdkVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2);
        }
        // SDK_INT is read once; -1 is the unread marker set by the static initializer.
        if (sSdkVersion == -1) {
            sSdkVersion = Build.VERSION.SDK_INT;
        }
        return sSdkVersion;
    }

    // 系统版本，例如4.4.2
    @Deprecated
    public static String getOsVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        // Build.VERSION.RELEASE is read on first call and reused afterwards; null means not yet
        // read.
        if (sOsVersion == null) {
            sOsVersion = Build.VERSION.RELEASE;
        }
        return sOsVersion;
    }

    /**
     * Calls android.os.SystemProperties.get(property, "") by reflection through DeviceBrandUtil. A
     * reflection failure, a null result and an empty value all return "", so the result is never
     * null but a missing property cannot be told apart from an empty one.
     */
    @NonNull
    public static String getSystemProperty(String property) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, property);
        }
        String value = null;
        try {
            value = (String) DeviceBrandUtil.invokeStaticMethodByName("android.os.SystemProperties",
                    "get",
                    new Class<?>[] { String.class, String.class }, new Object[] { property, "" });
        } catch (Exception e) {
            // ignore
        }
        //空对象检查
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * Returns true when the AudioManager is unavailable, or as soon as any selected stream is at
     * volume 0 or below. Streams are checked in the order music, system, ring, and it returns
     * false only if every selected stream is above 0. Example: mask 6 checks system, then ring;
     * system at 0 returns true before ring is read.
     */
    public static boolean isVolumeMuted(int volumeMask) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 17);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 17, new Object[]{Integer.valueOf(volumeMask)});
        }
        AudioManager volumeManager = (AudioManager) AppUtil.getGlobalApplication().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (volumeManager == null) {
            return true;
        }
        // bit 1: music, bit 2: system, bit 4: ring; defaults to music
        int volumeCheckMask = volumeMask;
        // Only the low three bits count. Example: mask 8 has none of them, so it is treated as 1
        // and checks music only.
        if ((volumeCheckMask & 7) == 0) {
            volumeCheckMask = 1;
        }
        if (1 == (volumeCheckMask & 1)) {
            // An exception leaves the value at 0, so a failed read counts as muted. The system and
            // ring branches below do the same.
            int currentVolume = 0;
            try {
                currentVolume = volumeManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                // ignore
            }
            if (currentVolume <= 0) {
                return true;
            }
        }
        if (2 == (volumeCheckMask & 2)) {
            int currentVolume = 0;
            try {
                currentVolume = volumeManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            } catch (Exception e) {
                // ignore
            }
            if (currentVolume <= 0) {
                return true;
            }
        }
        if (4 == (volumeCheckMask & 4)) {
            int currentVolume = 0;
            try {
                currentVolume = volumeManager.getStreamVolume(AudioManager.STREAM_RING);
            } catch (Exception e) {
                // ignore
            }
            if (currentVolume <= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any Throwable from the lookup, including one for an absent package, leaves pi null and so
     * returns false. GET_META_DATA is the flag passed.
     */
    public static boolean isPackageInstalled(String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18, packageName);
        }
        PackageInfo pi = null;
        try {
            pi = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(), packageName, PackageManager.GET_META_DATA);
        } catch (Throwable unused) {
        }
        return pi != null;
    }

    /**
     * Passes flag 0 to the lookup. An Exception is logged as a warning and gives null; an Error is
     * not caught here, unlike in isPackageInstalled.
     */
    public static PackageInfo getPackageInfo(String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 19);
        if (redirector != null) {
            return (PackageInfo) redirector.redirect((short) 19, packageName);
        }
        try {
            return com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(AppUtil.getGlobalApplication().getPackageManager(), packageName, 0);
        } catch (Exception e){
            LogUtils.logWarn("getPackageInfo", e.getMessage());
            return null;
        }
    }

    /**
     * Looks up a collapse method on android.app.StatusBarManager by reflection: "collapse" up to
     * API 16, "collapsePanels" from 17 to 29. From API 30 on it returns before any call. A missing
     * "statusbar" service or any reflective exception ends the call silently.
     */
    public static void collapseStatusBar(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, ctx);
            return;
        }
        try {
            Object statusBarService = ctx.getSystemService("statusbar");
            if (statusBarService == null) {
                return;
            }
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method method = null;
            if (Build.VERSION.SDK_INT <= 16) {
                method = statusBarManager.getMethod("collapse");
            } else if (Build.VERSION.SDK_INT < 30) {
                method = statusBarManager.getMethod("collapsePanels");
            } else {
                return;
            }
            method.setAccessible(true);
            com.tencent.qmethod.pandoraex.monitor.o.ʻ(method, statusBarService);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * False when the accessibility service is unavailable; otherwise the manager's isEnabled
     * state.
     */
    public static boolean isAccessibilityEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 21);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 21);
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) AppUtil.getGlobalApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            return accessibilityManager.isEnabled();
        }
        return false;
    }
    /**
     * Same lookup as isAccessibilityEnabled, but reports whether touch exploration is on; false
     * when the service is unavailable.
     */
    public static boolean isTouchExplorationEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 22);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 22);
        }
        AccessibilityManager accessibilityManager = (AccessibilityManager) AppUtil.getGlobalApplication().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null) {
            return accessibilityManager.isTouchExplorationEnabled();
        }
        return false;
    }
    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    public static long getCurrentTimeSeconds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37363, (short) 20);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 20);
        }
        return System.currentTimeMillis() /1000;
    }

    /**
     * Whether this device needs the top bar's layer switched off; no device is listed.
     */
    public static boolean needsLayerFix() {
        // Not routed through PatchRedirectCenter, unlike the other methods of this class, so it
        // always returns false.
        return false;
    }
}
