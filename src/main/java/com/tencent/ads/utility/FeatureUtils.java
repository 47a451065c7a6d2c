/*
 * Checks at run time which optional ad features and listener methods are available. The two
 * feature checks read a static field of OfflineManager or AnchorAdHelper inside a try block; any
 * Throwable raised while reading it reports the feature as absent. isSupportAdListener and
 * invokeOldAdListenerMethod use reflection to walk a target's class hierarchy, the first to find a
 * declared method and the second to call one with no arguments. Each first defers to a
 * PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.ads.utility;

import com.tencent.ads.offline.OfflineManager;
import com.tencent.ads.v2.anchorad.AnchorAdHelper;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.Method;

/**
 * 通过异常检测特性是否支持(兼容旧版本)
 */
public class FeatureUtils {

    private static String TAG;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22310, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            TAG = FeatureUtils.class.getSimpleName();
        }
    }

    public FeatureUtils() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22310, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * 检测是否支持OfflineManager
     * @return true支持，false不支持
     */
    public static boolean isSupportOfflineAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22310, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        try {
            // Any Throwable while reading the field, such as a linkage error, yields false below.
            String name = OfflineManager.SER_NAME;
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 检测是否支持悬浮广告
     * @return true支持，false不支持
     */
    public static boolean isSupportAnchorAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22310, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        try {
            int index = AnchorAdHelper.DEFAULT_INDEX;
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * 检测是否包含某个方法
     * @param target 监听器
     * @param method 要被兼容的方法
     * @param args 参数类型列表
     * @return true包含，false不包含
     */
    public static boolean isSupportAdListener(Object target, String method, Class... args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22310, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, target, method, args);
        }
        boolean isContains = false;
        try {
            Class<?> clazz = target.getClass();
            Method m = null;

            // getDeclaredMethod finds methods of any visibility but never inherited ones, so the
            // loop climbs superclasses until one matches or the superclass becomes null. Parameter
            // types must match exactly. A null target throws in the outer try, which yields false.
            while(clazz != null) {
                try {
                    m = clazz.getDeclaredMethod(method, args);
                } catch (Exception e) {
                    // DO NOTHING
                }
                if(m != null) {
                    isContains = true;
                    break;
                }
                clazz = clazz.getSuperclass();
            }
        } catch (Throwable e) {
        }

        return isContains;
    }

    public static void invokeOldAdListenerMethod(Object target, String method) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22310, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, target, method);
            return;
        }
        try {
            Class<?> clazz = target.getClass();
            // Methods taking no arguments are looked up on the target's class and then its
            // superclasses, and every failure is silently dropped.
            Method m = null;
            while (clazz != null && m == null) {
                try {
                    m = clazz.getDeclaredMethod(method);
                } catch (NoSuchMethodException e) {
                    // Only NoSuchMethodException moves the search to the superclass. Other lookup
                    // errors, such as a SecurityException, go to the outer catch and end the
                    // search.
                    clazz = clazz.getSuperclass();
                }
            }
            if (m != null) {
                ReflectionInvoker.invoke(m, target);
            }
        } catch (Throwable e) {
            // DO NOTHING
        }
    }
}
