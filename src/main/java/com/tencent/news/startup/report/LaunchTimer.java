/*
 * Records when a launch began while an activity is on screen, and passes scheme and intent
 * information on to StartFromManager. A single shared instance is created in the static block and
 * returned by getInstance; recordStart sets launchTime, which logElapsed then checks. Each member
 * first defers to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.startup.report;

import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.startup.utils.StartFromManager;

public class LaunchTimer {
    /**
     * Stays null if the static initializer is redirected, since only the non-redirected branch
     * creates it.
     */
    public static LaunchTimer instance;
    public long launchTime;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            instance = new LaunchTimer();
        }
    }

    public LaunchTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.launchTime = 0;
    }

    public static final LaunchTimer getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 2);
        if (redirector != null) {
            return (LaunchTimer) redirector.redirect((short) 2);
        }
        return instance;
    }

    public static void showToastForScheme(String badge, boolean showToast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, badge, showToast);
            return;
        }
        StartFromManager.recordStartEvent(badge, showToast);
    }

    public static void reportIntentUrl(Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, intent);
            return;
        }
        // A null intent and an intent without data both hand null to setPendingFrom; otherwise the
        // URI's full string form is passed.
        Uri uri = null;
        if (intent != null) {
            uri = intent.getData();
        }
        StartFromManager.setPendingFrom(uri != null ? uri.toString() : null);
    }

    public void recordStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // launchTime is set only when ActivityMonitor counts at least one activity; a count of
        // zero resets it to 0, the value logElapsed treats as no recorded start.
        if (ActivityMonitor.getActivityCount() > 0) {
            this.launchTime = System.currentTimeMillis();
        } else {
            this.launchTime = 0;
        }
    }

    public void logElapsed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32847, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (this.launchTime > 0) {
            System.currentTimeMillis();
        }
    }
}
