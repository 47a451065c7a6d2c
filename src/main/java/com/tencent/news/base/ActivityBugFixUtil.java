/*
 * Resets the screen orientation of a translucent or floating activity to unspecified, only on API
 * level 26 (Android 8.0), by reaching into framework internals through reflection.
 * fixOrientationIfNeeded calls needsOrientationFix, which checks the SDK level and then
 * isTranslucentOrFloating, and on a true result calls fixOrientation. Each public method first
 * asks PatchRedirectCenter for a redirector under class id 35099 and its own index. A non-null
 * redirector gets the arguments, and its result replaces the method body. Reflection failures are
 * logged under TAG and come back as false instead of being thrown.
 */
package com.tencent.news.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 注：仅修复了 android 8.0 的bug
 */
public class ActivityBugFixUtil {
    private static final String TAG = "ActivityBugFixUtil";

    /**
     * Android 8.0 上透明或浮动窗口的 Activity，把屏幕方向重置为未指定。
     */
    public static void fixOrientationIfNeeded(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35099, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, activity);
            return;
        }
        if (needsOrientationFix(activity)) {
            fixOrientation(activity);
        }
    }

    public static boolean needsOrientationFix(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35099, (short) 3);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 3, activity)).booleanValue();
        }
        // && short-circuits, so the reflective style lookup runs only on API level 26 and every
        // other level returns false at once.
        return Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating(activity);
    }

    public static boolean isTranslucentOrFloating(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35099, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, activity)).booleanValue();
        }
        boolean translucent = false;
        TypedArray array = null;
        try {
            // The styleable array is found by class name. If the class or field is missing, the
            // Throwable catch leaves translucent false.
            Field styleableField = Class.forName("com.android.internal.R$styleable").getField("Window");
            // obtainStyledAttributes hands out a TypedArray that must be recycled. The finally
            // block recycles it whether or not the later steps throw, but only if it was actually
            // obtained.
            array = activity.obtainStyledAttributes((int[]) styleableField.get(null));
            Method method = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            translucent = ((Boolean) o.ʻ(method, null, array)).booleanValue();
            method.setAccessible(false);
        } catch (Throwable e) {
            LogFacade.errorWithThrowable(TAG, "isTranslucentOrFloating", e);
        } finally {
            if (array != null) {
                array.recycle();
            }
        }
        return translucent;
    }

    public static boolean fixOrientation(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35099, (short) 5);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 5, activity)).booleanValue();
        }
        try {
            // mActivityInfo is a private Activity field, so it is read reflectively. The -1
            // written to screenOrientation is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Throwable e) {
            LogFacade.errorWithThrowable(TAG, "fixOrientation", e);
            return false;
        }
    }
}
