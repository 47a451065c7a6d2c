package com.tencent.qqlive.module.videoreport.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.news.utils.AppUtil;
import com.tencent.qqlive.module.videoreport.SessionChangeReason;
import com.tencent.qqlive.module.videoreport.VideoReport;

/**
 * Follows the app's start and its returns to the foreground: each one opens a new report session,
 * counted in ussn (the session's sequence number), and the session listeners are told why.
 */
public class AppEventReporter implements Application.ActivityLifecycleCallbacks {

    private static volatile AppEventReporter sInstance;

    private long ussn;

    private int startedActivities;

    private boolean appStarted;

    public static AppEventReporter getInstance() {
        if (sInstance == null) {
            synchronized (AppEventReporter.class) {
                if (sInstance == null) {
                    AppEventReporter reporter = new AppEventReporter();
                    Application application = AppUtil.getGlobalApplication();
                    if (application != null) {
                        application.registerActivityLifecycleCallbacks(reporter);
                    }
                    sInstance = reporter;
                }
            }
        }
        return sInstance;
    }

    public long getUssn() {
        return ussn;
    }

    private void changeSession(SessionChangeReason reason) {
        ussn++;
        VideoReport.notifySessionChange(reason);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        if (startedActivities == 1) {
            changeSession(appStarted ? SessionChangeReason.APP_FOREGROUND : SessionChangeReason.APP_START);
            appStarted = true;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
