// Stand-in for the TDS foreground detector (outside code, not served): tells whether the app is in the foreground by counting its started activities, asking the configured checker when none is started, and tells the listener of each change.
package com.tdsrightly.tds.fg;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tdsrightly.tds.fg.core.AppStateInfo;
import com.tdsrightly.tds.fg.core.AppStateListener;
import com.tdsrightly.tds.fg.core.DetectorConfig;
import com.tdsrightly.tds.fg.core.DetectorLogger;
import com.tdsrightly.tds.fg.core.ProcessForegroundChecker;
import com.tdsrightly.tds.fg.observer.AppStateObserver;

public class ForegroundDetector {

    private static final String TAG = "ForegroundDetector";

    private static final AppStateObserver ACTIVITY_OBSERVER = new AppStateObserver("activity");

    private static final AppStateObserver CHECKER_OBSERVER = new AppStateObserver("checker");

    private static volatile DetectorConfig sConfig;

    private static volatile int sStartedActivities;

    private static volatile int sState = AppStateInfo.STATE_UNKNOWN;

    private static volatile boolean sInitialized;

    public static synchronized void init(Application application, DetectorConfig config) {
        sConfig = config;
        if (sInitialized || application == null) {
            return;
        }
        sInitialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedActivities++;
                if (sStartedActivities == 1) {
                    changeState(AppStateInfo.STATE_FOREGROUND, ACTIVITY_OBSERVER);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (sStartedActivities > 0) {
                    sStartedActivities--;
                }
                if (sStartedActivities == 0) {
                    changeState(AppStateInfo.STATE_BACKGROUND, ACTIVITY_OBSERVER);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        log("init " + (config != null ? config.getAppId() : null));
    }

    /** The state now: foreground while an activity of this process is started, else as the checker says. */
    public static AppStateInfo getCurrent() {
        if (sStartedActivities > 0) {
            return new AppStateInfo(AppStateInfo.STATE_FOREGROUND, ACTIVITY_OBSERVER.getName());
        }
        DetectorConfig config = sConfig;
        ProcessForegroundChecker checker = config != null ? config.getProcessForegroundChecker() : null;
        if (checker != null) {
            boolean foreground = checker.isProcessForeground();
            return new AppStateInfo(foreground ? AppStateInfo.STATE_FOREGROUND : AppStateInfo.STATE_BACKGROUND,
                    CHECKER_OBSERVER.getName());
        }
        return new AppStateInfo(sState == AppStateInfo.STATE_UNKNOWN ? AppStateInfo.STATE_BACKGROUND : sState,
                ACTIVITY_OBSERVER.getName());
    }

    private static void changeState(int state, AppStateObserver observer) {
        if (sState == state) {
            return;
        }
        sState = state;
        log("state " + state + " from " + observer.getName());
        DetectorConfig config = sConfig;
        AppStateListener listener = config != null ? config.getAppStateListener() : null;
        if (listener != null) {
            listener.onStateChanged(state, observer);
        }
    }

    private static void log(String msg) {
        DetectorConfig config = sConfig;
        DetectorLogger logger = config != null ? config.getLogger() : null;
        if (logger != null) {
            logger.d(TAG, msg);
        }
    }
}
