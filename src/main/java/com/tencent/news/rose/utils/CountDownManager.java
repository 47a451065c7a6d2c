/*
 * Runs one Android countdown for a caller and reports the remaining time and the end through
 * TimerCallback. start turns the duration into milliseconds, cancels any running timer, then
 * builds and starts a WeakCountDownTimer kept in countDownTimer. cancel stops that timer and
 * clears the field. The timer ticks about once a second and holds the callback only weakly, so
 * ticks and the finish are dropped once the callback has been garbage-collected. Each method first
 * asks PatchRedirectCenter for a redirector and, if one is returned, hands the call to it instead
 * of running its own body.
 */
package com.tencent.news.rose.utils;

import android.os.CountDownTimer;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

public class CountDownManager {
    /**
     * The running timer, or null before the first start and after cancel. start replaces it.
     */
    public WeakCountDownTimer countDownTimer;

    public CountDownManager() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6290, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public void cancel() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6290, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, this);
        } else if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    // The duration is given in seconds unless z (milliseconds) is set.
    public void start(long j, boolean z, TimerCallback timerCallback) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6290, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, new Object[]{this, Long.valueOf(j), Boolean.valueOf(z), timerCallback});
            return;
        }
        // For example, j = 5 with z false becomes 5000 ms. With z true, 5 stays 5 ms.
        if (!z) {
            j *= 1000;
        }
        // Stops the previous timer first so that only one timer runs; otherwise the old one would
        // keep ticking into its callback.
        cancel();
        this.countDownTimer = new WeakCountDownTimer(timerCallback, j, z);
        this.countDownTimer.start();
    }

    public static class WeakCountDownTimer extends CountDownTimer {
        public WeakReference<TimerCallback> callbackRef;
        public boolean inMillis;

        public WeakCountDownTimer(TimerCallback timerCallback, long j, boolean z) {
            // A tick interval of 1000 ms gives roughly one onTick per second. Java requires the
            // super call to come first, so it runs even when the constructor is redirected.
            super(j, 1000L);
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6288, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, new Object[]{this, timerCallback, Long.valueOf(j), Boolean.valueOf(z)});
                return;
            }
            this.callbackRef = new WeakReference<>(timerCallback);
            this.inMillis = z;
        }

        @Override // android.os.CountDownTimer
        public void onFinish() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6288, (short) 3);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 3, this);
            } else if (this.callbackRef != null && this.callbackRef.get() != null) {
                this.callbackRef.get().onFinished();
            }
        }

        @Override // android.os.CountDownTimer
        public void onTick(long j) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(6288, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, this, Long.valueOf(j));
            } else if (this.callbackRef != null && this.callbackRef.get() != null) {
                TimerCallback timerCallback = this.callbackRef.get();
                // Integer division truncates the time. For example, 4999 ms remaining is reported
                // as 4.
                if (!this.inMillis) {
                    j /= 1000;
                }
                timerCallback.onProgress(j);
            }
        }
    }

    /**
     * onProgress gets the remaining time in seconds, or in milliseconds when start was called with
     * z set.
     */
    public interface TimerCallback {
        void onFinished();

        void onProgress(long j);
    }
}
