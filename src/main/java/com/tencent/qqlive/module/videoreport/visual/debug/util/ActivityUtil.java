/*
 * Finds the foreground Activity, preferring one registered through setTopActivity and held weakly,
 * and otherwise reading the framework's ActivityThread internals by reflection. getTopActivity
 * checks the weak reference first and calls the reflective lookup only when nothing is registered
 * or the registered Activity has been collected. The reflective result is returned but never
 * stored.
 */
package com.tencent.qqlive.module.videoreport.visual.debug.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

public class ActivityUtil {
    /**
     * Weak so that registering an Activity does not keep it alive after it is destroyed; null
     * until setTopActivity is first called.
     */
    private static WeakReference<Activity> mTopActivityRef;

    /**
     * 通过反射的方式获取当前在前台的Activity（不保证可以获取到！）
     */
    @Nullable
    private static Activity getCurrentActivityByReflect() {
        Activity activity = null;
        Class activityThreadClass = null;
        try {
            activityThreadClass = Class.forName("android.app.ActivityThread");

            //获得当前的ActivityThread对象
            Method currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = ReflectionInvoker.invoke(currentActivityThreadMethod, null);

            //拿到原始的 mActivities自然就能拿到Activity了.
            Field mActivitiesField = activityThreadClass.getDeclaredField("mActivities");
            mActivitiesField.setAccessible(true);
            Map mActivities = (Map) mActivitiesField.get(currentActivityThread);

            // Returns the first record in the map's iteration order whose paused flag is false; if
            // every record is paused, activity stays null.
            for (Object activityRecord : mActivities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    activity = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (Exception e) {
            // Any reflection failure, such as a missing class, method or field, is printed here
            // and the method returns null.
            e.printStackTrace();
        }
        return activity;
    }

    @Nullable
    public static Activity getTopActivity() {
        Activity activity = mTopActivityRef != null ? mTopActivityRef.get() : null;
        if (activity == null) {
            activity = getCurrentActivityByReflect();
        }
        return activity;
    }

    public static void setTopActivity(Activity activity) {
        mTopActivityRef = new WeakReference<>(activity);
    }
}
