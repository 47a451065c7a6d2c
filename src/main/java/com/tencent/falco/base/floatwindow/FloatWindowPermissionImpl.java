package com.tencent.falco.base.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.tencent.falco.base.libapi.floatwindow.FloatWindowPermission;

/**
 * The overlay permission that the floating window needs: granted when the system lets the app draw
 * over other apps. Asking opens the system's page for the permission; the answer is read when the
 * asking activity comes back (onResult), or the request is cancelled if it goes away first.
 */
public class FloatWindowPermissionImpl implements FloatWindowPermission {
    public Context context;

    @Override
    public void runWithFloatWindowPermission(Activity activity, final Runnable runnable) {
        if (hasFloatWindowPermission()) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        checkFloatWindowPermission(activity, new PermissionCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onResult(boolean granted) {
                if (granted && runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void checkFloatWindowPermission(final Activity activity, final PermissionCallback permissionCallback) {
        if (hasFloatWindowPermission()) {
            if (permissionCallback != null) {
                permissionCallback.onResult(true);
            }
            return;
        }
        if (activity == null) {
            if (permissionCallback != null) {
                permissionCallback.onCancel();
            }
            return;
        }
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (permissionCallback != null) {
                    permissionCallback.onResult(hasFloatWindowPermission());
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                if (permissionCallback != null) {
                    permissionCallback.onCancel();
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @Override
    public boolean hasFloatWindowPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return context != null && Settings.canDrawOverlays(context);
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }
}
