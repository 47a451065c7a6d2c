/*
 * Answers two screen-layout questions: the status bar height in pixels, read from the system
 * dimension resource, and whether the device has a notch, tested through three vendor-specific
 * checks. hasNotch computes the notch answer on its first call and caches it in two static flags,
 * so later calls skip the checks unless a redirector intercepts them.
 */
package com.tencent.ilive.giftpanelcomponent.utils;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;

/**
 * 获取刘海屏状态
 */
public class NotchUtils {

    /**
     * The cached notch answer; meaningful only once notchChecked is true.
     */
    public static boolean notchResult;
    public static boolean notchChecked;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33356, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
        } else {
            notchResult = false;
            notchChecked = false;
        }
    }

    /**
     * getIdentifier returns 0 when the resource is absent. A missing dimension, a null context or
     * null resources therefore give a height of 0 rather than an exception.
     */
    public static int getStatusBarHeight(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33356, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, context);
        }
        int height = 0;
        if(context != null && context.getResources() != null){
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }

    public static boolean hasNotch(Context context){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33356, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context);
        }
        // The checks run in the order OPPO, vivo, Huawei and stop at the first one that returns
        // true. A false result is cached as well, and later calls ignore their context argument.
        if (!notchChecked) {
            notchResult = hasOppoNotch(context) || hasVivoNotch(context) || hasHuaweiNotch(context);
            notchChecked = true;
        }
        return notchResult;
    }

    public static boolean hasHuaweiNotch(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33356, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, context);
        }
        boolean result = false;
        // The class is loaded by name through reflection. On a device without it, loadClass
        // throws, and the catch turns that into false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            result = (boolean) ReflectionInvoker.invoke(get, HwNotchSizeUtil);
            GiftLog.logInfo("NotchUtil", "huawei result =  " + result);
        } catch (Exception e) {
            GiftLog.logInfo("NotchUtil", "hasNotchInScreen ex, " + e);
        }
        return result;
    }

    public static boolean hasOppoNotch(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33356, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, context);
        }
        // This check reads a system feature flag, so it needs no reflection or exception handling.
        boolean result = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        GiftLog.logInfo("NotchUtil", "oppo result =  " + result);
        return result;
    }

    public static boolean hasVivoNotch(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33356, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, context);
        }
        boolean result = false;
        // Follows the same reflective pattern as the Huawei check: a missing class or method makes
        // the result false.
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            result = (boolean) ReflectionInvoker.invoke(get, FtFeature, 0x20);
            GiftLog.logInfo("NotchUtil", "vivo result =  " + result);
        } catch (Exception e) {
            GiftLog.logInfo("NotchUtil", "isFeatureSupport ex, " + e);
        }
        return result;
    }
}
