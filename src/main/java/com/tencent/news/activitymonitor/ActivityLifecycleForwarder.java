/*
 * Passes construction and every activity lifecycle callback to a patch redirector from
 * PatchRedirectCenter, found under the shared key 37271 and an index for each method. When the
 * lookup returns null the method does nothing, so with no redirector an instance registered with
 * the platform has no effect.
 */
package com.tencent.news.activitymonitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * The constructor uses index 1 and the seven callbacks use 2 to 8, each its own. Each method
 * passes the same index to getRedirector and to redirect, and keeps the two paired.
 */
public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {
    public ActivityLifecycleForwarder() {
        // Only this is passed as an argument here, since the constructor has no parameters.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 2);
        if (redirector != null) {
            // The activity and the possibly null bundle are passed on unchanged, after this, in
            // parameter order.
            redirector.redirect((short) 2, this, activity, bundle);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 8);
        if (redirector != null) {
            // Callbacks without a bundle pass just this and the activity.
            redirector.redirect((short) 8, this, activity);
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, activity, bundle);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, activity);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37271, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, activity);
        }
    }
}
