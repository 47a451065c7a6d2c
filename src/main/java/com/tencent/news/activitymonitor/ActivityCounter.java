/*
 * Turns a signed count of activity callbacks into app foreground and background signals, each
 * published as an RxBus event. initialize registers an ActivityMonitor listener once; its stop
 * callback raises the count and its pre-create callback lowers it. The ready flag gates the
 * foreground event so it fires once per switch: a foreground event clears ready and a background
 * event sets it again. Each method asks PatchRedirectCenter for a redirector first; a returned
 * redirector handles the call in place of the local body.
 */
package com.tencent.news.activitymonitor;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;

public class ActivityCounter {
    /**
     * Volatile so other threads see it; the test and the set happen inside the synchronized
     * initialize.
     */
    public static volatile boolean initialized;
    /**
     * Not clamped: it goes below zero if pre-create callbacks outnumber stop callbacks, and the <=
     * 0 test in the listener still treats that as background.
     */
    public static int count;
    /**
     * Starts true so the first time the count turns positive a foreground event is published.
     */
    public static boolean ready;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12);
        } else {
            initialized = false;
            count = 0;
            ready = true;
        }
    }

    /**
     * Returns the value before the decrement: count 1 returns 1 and leaves 0. The listener ignores
     * the result and rereads through getCount.
     */
    public static int decrementCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5);
        }
        int i = count;
        count = i - 1;
        return i;
    }

    public static void dispatchBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        } else {
            postBackgroundEvent();
        }
    }

    public static void dispatchForeground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        } else {
            postForegroundEvent();
        }
    }

    public static int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6);
        }
        return count;
    }

    /**
     * Also returns the old value: count 0 returns 0 and leaves 1.
     */
    public static int incrementCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9);
        }
        int i = count;
        count = i + 1;
        return i;
    }

    /**
     * The class lock plus the initialized flag add the listener at most once; when a redirector
     * takes the call, neither the listener nor the flag is set here.
     */
    public static synchronized void initialize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
        } else if (!initialized) {
            ActivityMonitor.addRecorder(new ActivityMonitor.AbstractActivityListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35017, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public void onActivityPreCreate(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35017, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this, activity, str, intent);
                        return;
                    }
                    super.onActivityPreCreate(activity, str, intent);
                    // Trace with count 1 and ready false: this leaves 0, the test below passes, a
                    // background event is published and ready becomes true.
                    ActivityCounter.decrementCount();
                    // No counted activity left: the app went to the background.
                    if (ActivityCounter.getCount() <= 0) {
                        ActivityCounter.dispatchBackground();
                        ActivityCounter.setReady(true);
                    }
                }

                @Override
                public void onActivityStop(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35017, (short) 3);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 3, this, activity, str, intent);
                        return;
                    }
                    super.onActivityStop(activity, str, intent);
                    // Trace from count 0 and ready true: this leaves 1, a foreground event is
                    // published and ready turns false, so a second stop taking it to 2 publishes
                    // nothing.
                    ActivityCounter.incrementCount();
                    // First counted activity after a background switch: the app came to the foreground.
                    if (ActivityCounter.getCount() > 0 && ActivityCounter.isReady()) {
                        ActivityCounter.dispatchForeground();
                        ActivityCounter.setReady(false);
                    }
                }
            });
            initialized = true;
        }
    }

    public static boolean isReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        return ready;
    }

    /**
     * A new ActivityMonitorStub on the default RxBus is the background signal; subscribers listen
     * for that type.
     */
    public static void postBackgroundEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
        } else {
            RxBus.getDefault().publish(new ActivityMonitorStub());
        }
    }

    public static void postForegroundEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            RxBus.getDefault().publish(new AppForegroundEvent());
        }
    }

    /**
     * Returns the value just stored; the listener ignores it.
     */
    public static boolean setReady(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35018, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, new Object[]{Boolean.valueOf(z)});
        }
        ready = z;
        return z;
    }
}
