/*
 * Answers questions about the running Android API level by comparing Build.VERSION.SDK_INT with
 * fixed version codes. Each method first asks PatchRedirectCenter for a redirector under class id
 * 37364 and its own method index. When one is registered, its boxed result is returned and the
 * local comparison is skipped.
 */
package com.tencent.news.utils.platform;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * 提供判断android系统版本的能力
 */

public class AndroidVersions {
    /**
     * True from API 11 on. DeviceInfo2.copyToClipboard uses it to choose between the
     * ClipData-based clipboard and the older text clipboard class.
     */
    public static boolean isHoneycombOrLater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37364, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isJellyBeanOrLater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37364, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isKitKatOrLater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37364, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipopOrLater() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37364, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * This is a strict less-than with the number given directly, so API 28 returns true and API 29
     * itself returns false.
     */
    public static boolean isBeforeQ() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37364, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        return Build.VERSION.SDK_INT < 29;
    }
}
