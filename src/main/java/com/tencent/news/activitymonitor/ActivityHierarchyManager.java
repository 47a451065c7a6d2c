/*
 * Keeps a list of weak references to trackable activities, appended in creation order by
 * addActivity and taken out by removeActivity; ActivityLifecycleTracker drives both from its
 * create and destroy callbacks. Weak references let an activity be garbage collected even if its
 * entry is never removed. isTrackable decides membership, and debugLog writes only in debug
 * builds.
 */
package com.tencent.news.activitymonitor;

import android.app.Activity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityHierarchyManager {
    /**
     * Entries whose activity has been collected hold null and are skipped by removeActivity, which
     * matches only live referents.
     */
    public static List<WeakReference<Activity>> activities;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35013, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            activities = new ArrayList<>();
        }
    }

    public static void addActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35013, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, activity);
            return;
        }
        // Nothing checks for an existing entry, so adding the same activity twice leaves two
        // entries and one removeActivity call clears only the first.
        activities.add(new WeakReference<>(activity));
        debugLog("ActivityHierarchyManager", activity.getClass().getSimpleName() + "-" + activity.hashCode() + " 加入到层级管理器");
    }

    public static boolean isTrackable(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35013, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, activity);
        }
        // Exempt activities are never tracked; the rest only when they are page activities.
        return !((activity instanceof PipExemptMarker) || (activity instanceof PipExemptActivity)) && ActivityMonitor.isPageActivity(activity);
    }

    public static void debugLog(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35013, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, str, str2);
        } else if (AppUtil.isDebug()) {
            LogUtils.logInfo(str, str2);
        }
    }

    public static void removeActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35013, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, activity);
            return;
        }
        // Returning right after remove keeps the for-each iterator from advancing over a changed
        // ArrayList, which would throw ConcurrentModificationException.
        for (WeakReference<Activity> weakReference : activities) {
            if (weakReference != null && weakReference.get() != null && weakReference.get().equals(activity)) {
                activities.remove(weakReference);
                debugLog("ActivityHierarchyManager", weakReference.get().getClass().getSimpleName() + "-" + activity.hashCode() + " 从层级管理器中移除");
                return;
            }
        }
    }
}
