/*
 * Static helpers that reach private framework fields by reflection to empty display and
 * accessibility listener lists and to reset accessibility state. BaseWebView calls
 * resetAccessibilityState during init and the two clear methods from destroy. Each method returns
 * quietly on a null context or missing service and logs, rather than throws, any failure, such as
 * a field absent on a given platform version.
 */
package com.tencent.okweb.webview;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.tencent.okweb.utils.LogUtils2;
import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 内存泄露帮助类
 */
public class MemoryLeakHelper {

    /**
     * 清空DisplayManager中的监听器
     */
    public static void clearDisplayListeners(Context context) {
        if (null == context) {
            return;
        }
        try {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (null == displayManager) {
                return;
            }
            // Reads DisplayManager.mGlobal and empties its mDisplayListeners list; the whole list
            // is cleared, not only entries tied to the web view.
            Field global = displayManager.getClass().getDeclaredField("mGlobal");
            global.setAccessible(true);
            Object mGlobal = global.get(displayManager);

            Field mDisplayListeners = mGlobal.getClass().getDeclaredField("mDisplayListeners");
            mDisplayListeners.setAccessible(true);
            Object vDisplayListeners = mDisplayListeners.get(mGlobal);
            if (null != vDisplayListeners) {
                ((List) vDisplayListeners).clear();
            }
        } catch (Throwable e) {

            LogUtils2.logError("MemoryLeakHelper", "leak memory, exception is " + e.getMessage());
        }
    }

    /**
     * 清空 AccessibilityManager 中的监听器
     */
    public static void clearAccessibilityListeners(Context context) {
        if (null == context) {
            return;
        }
        try {
            final AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            // Acts only while accessibility is enabled; both named listener lists are emptied in
            // full.
            if (null != accessibilityManager && accessibilityManager.isEnabled()) {
                Field mHighTextContrastStateChangeListeners = accessibilityManager.getClass().getDeclaredField("mHighTextContrastStateChangeListeners");
                mHighTextContrastStateChangeListeners.setAccessible(true);
                Object vStateChangeListener = mHighTextContrastStateChangeListeners.get(accessibilityManager);
                if (null != vStateChangeListener) {
                    ((List) vStateChangeListener).clear();
                }
                Field mAccessibilityStateChangeListeners = accessibilityManager.getClass().getDeclaredField("mAccessibilityStateChangeListeners");
                mAccessibilityStateChangeListeners.setAccessible(true);
                Object vAccessibilityStateChangeListeners = mAccessibilityStateChangeListeners.get(accessibilityManager);
                if (null != vAccessibilityStateChangeListeners) {
                    ((List) vAccessibilityStateChangeListeners).clear();
                }
            }
        } catch (Throwable e) {
            LogUtils2.logError("MemoryLeakHelper", "leak memory, exception is " + e.getMessage());
        }
    }

    /**
     * 重置 AccessibilityManager State
     */
    public static void resetAccessibilityState(Context context) {
        // Acts only on API 17 exactly, with a non-null context, and only while accessibility is
        // enabled; it looks up the private setState(int) method.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && null != context) {
            try {
                AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (null == am || !am.isEnabled()) {
                    return;
                }
                Method method = am.getClass().getDeclaredMethod("setState", int.class);
                method.setAccessible(true);
                o.ʻ(method, am, 0);
            } catch (Throwable e) {
                LogUtils2.logError("MemoryLeakHelper", "leak memory, exception is " + e.getMessage());
            }
        }
    }

}
