/*
 * Gives one shared object that reports the app's open activities, its top activity and the current
 * page record, each read from static ActivityMonitor methods. ActivityProviderHolder builds that
 * object once in its static initializer, and getInstance hands it out. Every method, the
 * initializer included, first asks PatchRedirectCenter for a redirector keyed by a class id and a
 * method index. When one is returned, the call goes to it and its result is used in place of the
 * ActivityMonitor path.
 */
package com.tencent.news.framework.entry;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.activitymonitor.PageContainer;

import java.util.List;

public interface ActivityProvider {
    List<Activity> getActivities();

    Activity getTopActivity();

    @Nullable
    PageContainer getCurrentRecord();

    /**
     * The JVM runs the static block below once, the first time this holder class is used, so the
     * anonymous provider is built on first access and then shared.
     */
    class ActivityProviderHolder {
        public static final ActivityProvider instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32700, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3);
                // When a redirector handles initialization, no provider is built and instance
                // stays null; getInstance then returns that null unless its own redirector
                // answers.
                instance = null;
            } else {
                instance = new ActivityProvider() {
                    {
                        // This instance initializer only passes the new object to a redirector;
                        // the provider has no fields to set up.
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32699, (short) 1);
                        if (redirector != null) {
                            redirector.redirect((short) 1, this);
                        }
                    }

                    @Override
                    public List<Activity> getActivities() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32699, (short) 3);
                        if (redirector != null) {
                            return (List) redirector.redirect((short) 3, this);
                        }
                        return ActivityMonitor.getPageActivities();
                    }

                    @Override
                    public Activity getTopActivity() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32699, (short) 2);
                        if (redirector != null) {
                            return (Activity) redirector.redirect((short) 2, this);
                        }
                        return ActivityMonitor.getCurrentAliveActivity();
                    }

                    @Nullable
                    @Override
                    public PageContainer getCurrentRecord() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32699, (short) 4);
                        if (redirector != null) {
                            return (PageContainer) redirector.redirect((short) 4, this);
                        }
                        // May return null, as the annotation says, so callers must check the
                        // record before using it.
                        return ActivityMonitor.findSpecialActivity();
                    }
                };
            }
        }

        @NonNull
        public static ActivityProvider getInstance() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32700, (short) 2);
            if (redirector != null) {
                return (ActivityProvider) redirector.redirect((short) 2);
            }
            return instance;
        }
    }
}
