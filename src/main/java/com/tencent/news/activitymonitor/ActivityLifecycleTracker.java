/*
 * Lifecycle callbacks that keep two activity registries in step: ActivityMonitor's activity stack
 * and ActivityHierarchyManager's list. On creation an activity enters each registry whose test it
 * passes; on destruction its first live entry leaves the stack and, if still trackable, the
 * hierarchy list.
 */
package com.tencent.news.activitymonitor;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class ActivityLifecycleTracker extends ActivityLifecycleForwarder {
    public ActivityLifecycleTracker() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35014, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35014, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, activity, bundle);
            return;
        }
        if (isMonitorable(activity)) {
            // Wrapped weakly so the stack does not keep the activity alive.
            ActivityMonitor.activityStack.add(new WeakReference<>(activity));
        }
        if (ActivityHierarchyManager.isTrackable(activity)) {
            ActivityHierarchyManager.addActivity(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35014, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, activity);
            return;
        }
        // Linear search for the first live entry equal to the activity; breaking right after
        // removing through the collection keeps the iterator from being used after the change.
        Iterator<WeakReference<Activity>> it = ActivityMonitor.activityStack.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            WeakReference<Activity> next = it.next();
            if (next != null && next.get() != null && next.get().equals(activity)) {
                ActivityMonitor.activityStack.remove(next);
                break;
            }
        }
        // Removal relies on isTrackable answering as it did at creation; if isPageActivity answers
        // differently now, the hierarchy entry stays.
        if (ActivityHierarchyManager.isTrackable(activity)) {
            ActivityHierarchyManager.removeActivity(activity);
        }
    }

    public final boolean isMonitorable(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35014, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, activity);
        }
        // Only PipExemptActivity is excluded; PipExemptMarker activities still enter the stack,
        // unlike the hierarchy list.
        return !(activity instanceof PipExemptActivity);
    }
}
