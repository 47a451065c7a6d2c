/*
 * Keeps the application context in a static field and forwards background and foreground switches
 * to ContextListenerHub. updateActivity stores the context, initializes the ad core parameters and
 * starts TadManager. Until it runs with a non-null context, getAppContext returns null.
 */
package com.tencent.ams.splash.utility;

import android.content.Context;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.base.ContextListenerHub;
import com.tencent.ams.splash.manager.TadManager;

public class AppInfo2 {
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void onSwitchBackground(Context context) {
        SLog.d("AppInfo", "onSwitchBackground");
        ContextListenerHub.dispatchPause(context);
    }

    public static void onSwitchFront(Context context) {
        SLog.d("AppInfo", "onSwitchFront");
        ContextListenerHub.dispatchResume(context);

    }

    public static void updateActivity(Context context) {
        if (context == null) {
            SLog.d("AppInfo", "updateActivity: context == null");
        } else {
            // Stores the application context rather than the given one, so the static field does
            // not keep an activity reachable.
            Context ctx = context.getApplicationContext();
            appContext = ctx;
            AdCoreUtils.initParams(context);

            TadManager.getInstance().start(true);
        }
    }
}
