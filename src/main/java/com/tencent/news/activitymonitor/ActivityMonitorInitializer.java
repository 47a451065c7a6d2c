/*
 * Registers, once, an ActivityMonitor listener that turns activity callbacks into ProcessStatus
 * counter updates. The ref count falls on each pre-create callback and rises on each stop
 * callback; the service count rises on each start callback and falls on each pre-destroy callback.
 * The pre-start and pre-stop callbacks change nothing unless a redirector takes them. Every method
 * asks PatchRedirectCenter for a redirector first and lets it replace the body when one exists.
 */
package com.tencent.news.activitymonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.status.ProcessStatus;

public class ActivityMonitorInitializer {
    /**
     * Volatile so other threads see it; it is tested and set only inside the synchronized init.
     */
    public static volatile boolean initialized;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35016, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
        } else {
            initialized = false;
        }
    }

    /**
     * The local body never reads application; it is only passed to a redirector. Once initialized
     * is set, later calls do nothing, so a second listener is not added.
     */
    public static synchronized void init(Application application) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35016, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, application);
        } else if (!initialized) {
            ActivityMonitor.addRecorder(new ActivityMonitor.AbstractActivityListener() {
                {
                    // Construction is not skipped when a redirector exists; it only receives the
                    // new listener.
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(35015, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public void onActivityPreCreate(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35015, (short) 6);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 6, this, activity, str, intent);
                    } else {
                        ProcessStatus.decRefCount();
                    }
                }

                @Override
                public void onActivityPreStart(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    // Without a redirector this does nothing, and the base listener's version is
                    // not called.
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35015, (short) 2);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 2, this, activity, str, intent);
                    }
                }

                @Override
                public void onActivityPreStop(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    // Same as the pre-start callback: a no-op unless redirected, with no call to
                    // the base version.
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35015, (short) 3);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 3, this, activity, str, intent);
                    }
                }

                @Override
                public void onActivityStart(@Nullable Activity activity, Bundle bundle, String str, @NonNull Intent intent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35015, (short) 4);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 4, this, activity, bundle, str, intent);
                    } else {
                        // Each start callback adds one to the service count; onActivityPreDestroy
                        // below takes one away.
                        ProcessStatus.incServiceCount();
                    }
                }

                @Override
                public void onActivityStop(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35015, (short) 5);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 5, this, activity, str, intent);
                    } else {
                        ProcessStatus.incRefCount();
                    }
                }

                @Override
                public void onActivityPreDestroy(@Nullable Activity activity, String str, @NonNull Intent intent) {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(35015, (short) 7);
                    if (redirector2 != null) {
                        redirector2.redirect((short) 7, this, activity, str, intent);
                    } else {
                        ProcessStatus.decServiceCount();
                    }
                }
            });
            initialized = true;
        }
    }
}
