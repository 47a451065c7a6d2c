/*
 * Switches an Activity window between translucent and opaque by calling hidden Activity methods
 * found through reflection. It can also rewrite an Activity's private mComponent field, test
 * whether a Context is a finishing Activity, and finish duplicate instances of a page. The static
 * initializer resolves the Method and Field handles once. The converters and setComponent only act
 * when those handles were found, so where the hidden members are missing these calls do nothing.
 * Each method first asks PatchRedirectCenter for a redirector under class id 31042; when one
 * exists, the call goes to it instead of the local body.
 */
package com.tencent.news.ui.slidingout;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.AndroidVersions;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * 侧滑，Activity不透明、透明相互转换，反射代码收口类，建议后续的反射代码放到这里。
 */
public class ActivityTranslucentHelper {
    /**
     * Set by initReflectionHandles and stays null if that lookup throws, which turns
     * convertFromTranslucent into a no-op.
     */
    public static Method convertFromTranslucentMethod;
    /**
     * The first nested Activity class whose simple name contains TranslucentConversionListener; it
     * is used only as the first parameter type when looking up convertToTranslucent.
     */
    public static Class<?> translucentListenerClass;
    /**
     * Resolved with two parameters on Lollipop and later and with one before, so the argument
     * count at the call site must follow the same version check.
     */
    public static Method convertToTranslucentMethod;
    /**
     * Handle to Activity's private mComponent field, filled by initComponentField and written by
     * setComponent.
     */
    public static Field componentField;

    static {
        // Without a redirector, both reflection lookups run once when the class loads, before any
        // converter can be called.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            initReflectionHandles();
            initComponentField();
        }
    }


    /**
     * 将Activity从透明转为非透明
     */
    public static void convertFromTranslucent(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, activity);
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            // The handle is null when the lookup failed; any Exception raised by the call is
            // swallowed, so callers never see a reflection failure.
            if (convertFromTranslucentMethod != null) {
                o.ʻ(convertFromTranslucentMethod, activity);
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * 将Activity从透明转为非透明，仅在 Android 4.4 上执行
     */
    public static void convertFromTranslucentCompat(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, activity);
            return;
        }
        //兼容Android 4.4
        if (!DeviceInfo2.getOsVersion().contains("4.4")) {
            return;
        }
        // Reached only when the OS version string contains 4.4, for example 4.4.2; any other
        // version, such as 5.0, returns above.
        convertFromTranslucent(activity);
    }

    /**
     * 将Activity从非透明转为透明
     */
    public static void convertToTranslucent(Activity activity, SlidingInvocationHandler invocationHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, activity, invocationHandler);
            return;
        }
        if (activity == null) {
            return;
        }
        try {
            if (convertToTranslucentMethod != null) {
                // Uses the same Lollipop check as initReflectionHandles. On Lollipop and later,
                // the listener and ActivityOptions arguments are both passed as null. Before
                // Lollipop, a one-element array holding null is passed for the single listener
                // parameter.
                if (AndroidVersions.isLollipopOrLater()) {
                    o.ʻ(convertToTranslucentMethod, activity, null, null);
                } else {
                    o.ʻ(convertToTranslucentMethod, activity, new Object[]{null});
                }
            }
        } catch (Throwable e) {
            // This catches Throwable, while convertFromTranslucent catches only Exception, so
            // Errors raised here are swallowed as well.
            return;
        }
    }

    /**
     * 将Activity从非透明转为透明，仅在 Android 4.4 上执行
     */
    public static void convertToTranslucentCompat(Activity activity, SlidingInvocationHandler invocationHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, activity, invocationHandler);
            return;
        }
        //兼容Android 4.4
        if (!DeviceInfo2.getOsVersion().contains("4.4")) {
            return;
        }
        // Reached only when the OS version string contains 4.4.
        convertToTranslucent(activity, invocationHandler);
    }

    /**
     * Looks up both hidden methods on android.app.Activity and makes them accessible. The first
     * failure skips the rest, so a missing convertFromTranslucent also leaves
     * convertToTranslucentMethod null.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void initReflectionHandles() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        try {
            Class<Activity> activityClass = (Class<Activity>) Class.forName("android.app.Activity");
            convertFromTranslucentMethod = activityClass
                    .getDeclaredMethod("convertFromTranslucent");
            convertFromTranslucentMethod.setAccessible(true);

            // The listener interface is nested inside Activity, so it is found by scanning the
            // declared classes for a matching simple name; the first match wins.
            Class[] classes = activityClass.getDeclaredClasses();
            translucentListenerClass = null;
            for (Class cls : classes) {
                if (cls.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentListenerClass = cls;
                    break;
                }
            }

            // The signature differs by platform level; looking up the wrong one throws and leaves
            // convertToTranslucentMethod null.
            if (AndroidVersions.isLollipopOrLater()) {
                convertToTranslucentMethod = activityClass
                        .getDeclaredMethod("convertToTranslucent", translucentListenerClass, ActivityOptions.class);
            } else {
                convertToTranslucentMethod = activityClass
                        .getDeclaredMethod("convertToTranslucent", translucentListenerClass);
            }
            convertToTranslucentMethod.setAccessible(true);

        } catch (Throwable e) {
            //ignore
        }
    }

    /**
     * If mComponent cannot be found or made accessible, componentField stays null and setComponent
     * does nothing.
     */
    public static void initComponentField() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        try {
            Class<Activity> activityClass = (Class<Activity>) Class.forName("android.app.Activity");

            componentField = activityClass.getDeclaredField("mComponent");
            componentField.setAccessible(true);
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Replaces the ComponentName stored on the activity. A null argument, a missing field or a
     * failure while setting leaves the activity unchanged.
     */
    public static void setComponent(Activity activity, ComponentName componentName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, activity, componentName);
            return;
        }
        if (activity == null || componentName == null) {
            return;
        }
        try {
            if (componentField != null) {
                componentField.set(activity, componentName);
            }
        } catch (Throwable t) {
            //ignore
        }
    }

    /**
     * Any Context that is not an Activity, null included, counts as finishing; an Application
     * context, for example, returns true.
     */
    public static boolean isActivityFinishing(Context ctx) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, ctx);
        }
        if (!(ctx instanceof Activity)) {
            return true;
        }
        return ((Activity) ctx).isFinishing();
    }

    /**
     * Finishes each tracked page Activity whose class is exactly topActivity's class, skipping
     * topActivity itself. Classes are compared with ==, so a subclass or superclass of
     * topActivity's class is not finished.
     */
    public static void finishOtherInstances(Activity topActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31042, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, topActivity);
            return;
        }
        if (topActivity == null) {
            return;
        }
        List<Activity> pageActivities = ActivityMonitor.getPageActivities();
        if (CollectionUtils.isEmpty(pageActivities)) {
            return;
        }
        Activity activity;
        for (Iterator iterator = pageActivities.iterator(); iterator.hasNext(); ) {
            activity = (Activity) iterator.next();
            if (activity != null && activity.getClass() == topActivity.getClass() && activity != topActivity) {
                activity.finish();
            }
        }
    }
}
