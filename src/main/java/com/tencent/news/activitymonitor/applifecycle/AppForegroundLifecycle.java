/*
 * Turns activity callbacks into one app-wide Lifecycle, exposed through getInstance. startCount
 * and resumeCount count activities, and the paused and stopped flags limit ON_START and ON_RESUME
 * to a 0-to-1 change of those counts. init must run first: initialize creates the main-thread
 * Handler, dispatches ON_CREATE and registers a listener with ActivityMonitor whose callbacks call
 * the counting methods. Going to the background waits hideDelayMs, so a resume within that window
 * cancels the pending pause and stop. Each method first asks PatchRedirectCenter for a redirector
 * and, if one is returned, passes the call to it and skips the rest.
 */
package com.tencent.news.activitymonitor.applifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityLifecycleListener;
import com.tencent.news.activitymonitor.ActivityMonitor;

import org.jetbrains.annotations.NotNull;

/**
 * 应用前后台生命周期
 */
public class AppForegroundLifecycle implements LifecycleOwner {

    /**
     * Shared instance behind getInstance and init; it is left null when a redirector is present as
     * the class loads.
     */
    private static final AppForegroundLifecycle INSTANCE;

    /**
     * ON_START needs startCount to go from 0 to 1, and the delayed pause and stop are scheduled
     * only when resumeCount drops back to 0.
     */
    private int startCount, resumeCount;
    /**
     * paused is set when ON_PAUSE goes out and cleared on ON_RESUME; stopped likewise for ON_STOP
     * and ON_START.
     */
    private boolean paused, stopped;

    private LifecycleRegistry lifecycleRegistry;

    /**
     * Wait between resumeCount reaching 0 and the pause and stop dispatch; initialize raises it to
     * at least 700 ms.
     */
    private long hideDelayMs;

    /**
     * Created only in initialize, on the main looper, so onActivityPaused and the cancel branch of
     * onActivityResumed need initialize to have run first.
     */
    private Handler mainHandler;
    /**
     * Posted when resumeCount reaches 0 and removed if an activity resumes or starts before it
     * runs.
     */
    private Runnable delayedStopRunnable;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
            INSTANCE = null;
        } else {
            INSTANCE = new AppForegroundLifecycle();
        }
    }

    public AppForegroundLifecycle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        startCount = 0;
        resumeCount = 0;
        // Both flags start true so that the first resume dispatches ON_RESUME and the first start
        // dispatches ON_START.
        paused = true;
        stopped = true;
        lifecycleRegistry = new LifecycleRegistry(this);
        delayedStopRunnable = new Runnable() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35054, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, AppForegroundLifecycle.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35054, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // Pause must come first, because dispatchStopEvent only emits ON_STOP once paused
                // is true; if an activity resumed in between, neither event fires.
                dispatchPauseEvent();
                dispatchStopEvent();
            }
        };
    }

    @NonNull
    public static LifecycleOwner getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 1);
        if (redirector != null) {
            return (LifecycleOwner) redirector.redirect((short) 1);
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 12);
        if (redirector != null) {
            return (Lifecycle) redirector.redirect((short) 12, this);
        }
        return lifecycleRegistry;
    }

    public static void init(Context context, long hideDelayMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, context, hideDelayMs);
            return;
        }
        INSTANCE.initialize(context, hideDelayMs);
    }

    public void onActivityResumed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        resumeCount += 1;
        // Only the 0-to-1 change matters. From the paused state ON_RESUME is dispatched; otherwise
        // a runnable posted by onActivityPaused may still be waiting, and removing it keeps the
        // app in the foreground. Example: with hideDelayMs 700, a pause followed by a resume 200
        // ms later cancels the runnable and no event is dispatched.
        if (resumeCount == 1) {
            if (paused) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                paused = false;
            } else {
                mainHandler.removeCallbacks(delayedStopRunnable);
            }
        }
    }

    public void onActivityPaused() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        resumeCount -= 1;
        // A drop from 2 to 1 schedules nothing; only the last pause posts the runnable.
        if (resumeCount == 0) {
            mainHandler.postDelayed(delayedStopRunnable, hideDelayMs);
        }
    }

    public void onActivityStarted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        startCount += 1;
        // A second started activity, going from 1 to 2, adds no event.
        if (startCount == 1 && stopped) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            stopped = false;
        }
    }

    public void onActivityStopped() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        startCount -= 1;
        // This tries ON_STOP at once, but while a delayed pause is pending, paused is still false,
        // so the stop waits for delayedStopRunnable.
        dispatchStopEvent();
    }

    public void initialize(Context context, long hideDelayMs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, context, Long.valueOf(hideDelayMs)});
            return;
        }
        // Example: a delay of 300 becomes 700, while 2000 stays 2000.
        this.hideDelayMs = Math.max(700, hideDelayMs);

        mainHandler = new Handler(Looper.getMainLooper());

        // Observers reach CREATED only here; later events come from the listener registered below.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        // The listener is wrapped by PipCallbackFactory.wrapCallbacks before addRecorder, and each
        // callback forwards to a counting method of this instance.
        ActivityMonitor.addRecorder(PipCallbackFactory.wrapCallbacks(new ActivityLifecycleListener() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, AppForegroundLifecycle.this);
                }
            }

            @Override
            public void onActivityCreate(@Nullable Activity activity, @Nullable Bundle extras, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 7);
                if (redirector != null) {
                    redirector.redirect((short) 7, this, activity, extras, userLeaveHint, intent);
                }
            }

            @Override
            public void onActivityStart(@Nullable Activity activity, @Nullable Bundle extras, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, activity, extras, userLeaveHint, intent);
                    return;
                }
                // A starting activity cancels the pending pause and stop, even before any resume
                // is counted.
                mainHandler.removeCallbacks(delayedStopRunnable);
            }

            @Override
            public void onActivityStop(@Nullable Activity activity, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, activity, userLeaveHint, intent);
                    return;
                }
                // Increments startCount through onActivityStarted.
                onActivityStarted();
            }

            @Override
            public void onActivityPreDestroy(@Nullable Activity activity, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 8);
                if (redirector != null) {
                    redirector.redirect((short) 8, this, activity, userLeaveHint, intent);
                }
            }

            @Override
            public void onActivityPreStart(@Nullable Activity activity, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, this, activity, userLeaveHint, intent);
                    return;
                }
                // Decrements resumeCount through onActivityPaused, which posts the delayed
                // runnable at 0.
                onActivityPaused();
            }

            @Override
            public void onActivityPreStop(@Nullable Activity activity, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, activity, userLeaveHint, intent);
                    return;
                }
                onActivityResumed();
            }

            @Override
            public void onActivityPreCreate(@Nullable Activity activity, @Nullable String userLeaveHint, @NotNull Intent intent) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35055, (short) 6);
                if (redirector != null) {
                    redirector.redirect((short) 6, this, activity, userLeaveHint, intent);
                    return;
                }
                // Decrements startCount and attempts ON_STOP through onActivityStopped.
                onActivityStopped();
            }
        }));
    }

    public void dispatchPauseEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // The check is repeated because the runnable runs hideDelayMs later; a resume in between
        // leaves paused false and skips ON_PAUSE.
        if (resumeCount == 0) {
            paused = true;
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void dispatchStopEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35056, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        // ON_STOP needs no counted started activity and an already dispatched ON_PAUSE, so it is
        // not sent while the app still counts as resumed.
        if (startCount == 0 && paused) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            stopped = true;
        }
    }
}
