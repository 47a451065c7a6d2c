/*
 * Hooks the application's activity lifecycle into the skin system. On resume, the activity is
 * wrapped in a weak reference and passed to trackActivity. On destroy, it is removed from the
 * SkinManager singleton. Every method first asks PatchRedirectCenter for a redirector under its
 * own key; if one is returned, the call goes to it and the local body is skipped.
 * registerCallbacks adds a new callback object on each call, so calling it twice for one
 * Application makes every event arrive twice.
 */
package com.tencent.news.skin.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

public class ActivityLifecycleTracker {

    /**
     * Registers one anonymous callback with the Application. When a redirector exists for this
     * key, nothing is registered here at all.
     */
    public static void registerCallbacks(Application app) {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37212, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, app);
            return;
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            {
                // Instance initializer of the anonymous callback: it lets a redirector see each
                // new callback object as it is built, and there is no further body to skip.
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 1);
                if (redirector2 != null) {
                    redirector2.redirect((short) 1, this);
                }
            }

            // The started, stopped, paused, save-state and created callbacks have no local body,
            // so without a redirector they do nothing.
            public void onActivityStarted(Activity activity) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 3);
                if (redirector2 != null) {
                    redirector2.redirect((short) 3, this, activity);
                }
            }

            public void onActivityStopped(Activity activity) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 6);
                if (redirector2 != null) {
                    redirector2.redirect((short) 6, this, activity);
                }
            }

            public void onActivityPaused(Activity activity) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 5);
                if (redirector2 != null) {
                    redirector2.redirect((short) 5, this, activity);
                }
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 7);
                if (redirector2 != null) {
                    redirector2.redirect((short) 7, this, activity, outState);
                }
            }

            public void onActivityResumed(Activity activity) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 4);
                if (redirector2 != null) {
                    redirector2.redirect((short) 4, this, activity);
                } else {
                    // The WeakReference means tracking does not keep the activity reachable.
                    // Without a redirector, trackActivity just returns its argument, and the
                    // result is discarded here.
                    ActivityLifecycleTracker.trackActivity(new WeakReference<Activity>(activity));
                }
            }

            public void onActivityDestroyed(Activity activity) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 8);
                if (redirector2 != null) {
                    redirector2.redirect((short) 8, this, activity);
                } else {
                    // The only cleanup this tracker performs: each destroyed activity is handed to
                    // SkinManager.unregisterActivity.
                    SkinManager.getInstance().unregisterActivity(activity);
                }
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                final IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(37211, (short) 2);
                if (redirector2 != null) {
                    redirector2.redirect((short) 2, this, activity, savedInstanceState);
                }
            }
        });
    }

    // Returns the given reference unchanged unless a patch redirector handles it.
    public static WeakReference trackActivity(WeakReference activity) {
        // Raw WeakReference types are used, so the value a redirector returns is cast without any
        // element type check.
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37212, (short) 4);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 4, activity);
        }
        // Identity result: the caller gets back exactly the reference it passed in, null included.
        return activity;
    }
}
