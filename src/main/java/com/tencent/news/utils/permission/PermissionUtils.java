/*
 * Checks, requests and dispatches Android runtime permissions. requestIfNeeded returns at once
 * when every permission is held; otherwise an Activity goes through requestPermissionsDirect,
 * which asks the system for the missing requestable ones or, when there are none, builds the
 * result array itself. onRequestPermissionsResult sorts a result into granted, denied, or denied
 * with no rationale. onGranted, onDenied and onDeniedForever then deliver that outcome to the
 * callback on the matching PermissionRequest2 and clear it. Below API 23, checks report granted
 * and no request is sent.
 */
package com.tencent.news.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.PermissionMonitor;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static boolean hasPermissions(Context context, String... permissions) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, context, permissions);
        }
        if (Build.VERSION.SDK_INT < 23 || context == null) {
            return true;
        }
        if (permissions != null && permissions.length >= 1) {
            for (String permission : permissions) {
                try {
                    // 0 is PackageManager.PERMISSION_GRANTED. Any other value, or a throw from the
                    // check, makes the whole answer false.
                    if (context.checkSelfPermission(permission) != 0) {
                        return false;
                    }
                } catch (Throwable ignored) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Only permissions that are both missing and requestable reach PermissionMonitor. For example,
     * on API 29 with CAMERA and READ_PHONE_STATE both missing, only CAMERA is sent. If nothing
     * remains, no request is made, and a throw from the request is swallowed.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, activity, requestCode, permissions);
            return;
        }
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        List toRequest = new ArrayList();
        for (String permission : permissions) {
            if (hasRequestable(activity, permission)) {
                toRequest.add(permission);
            }
        }
        if (toRequest.size() > 0) {
            try {
                PermissionMonitor.requestPermissions(activity, (String[]) toRequest.toArray(new String[toRequest.size()]), requestCode);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * True when the platform would show a rationale for any one of the permissions;
     * onRequestPermissionsResult uses this to separate an ordinary denial from one with no
     * rationale.
     */
    public static boolean shouldShowRationale(Activity activity, boolean flag, String... permissions) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, new Object[]{activity, Boolean.valueOf(flag), permissions});
        }
        if (Build.VERSION.SDK_INT < 23 || activity == null) {
            return false;
        }
        if (permissions == null || permissions.length < 1) {
            return false;
        }
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike hasPermissions, a null or empty array counts as not granted: {0, 0} gives true, while
     * {0, -1} and {} give false.
     */
    public static boolean allGranted(int... results) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, results);
        }
        if (results != null && results.length >= 1) {
            for (int result : results) {
                if (result != 0) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True only when everything is already held. In that case the stored callback is cleared
     * without being called, so the caller must act on the true result itself. A non-Activity
     * context cannot request, so it gets false and nothing is shown.
     */
    public static boolean requestIfNeeded(Context context, int requestCode, boolean flag, String... permissions) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3,
                    new Object[]{context, Integer.valueOf(requestCode), Boolean.valueOf(flag), permissions});
        }
        if (hasPermissions(context, permissions)) {
            PermissionRequest2.clearCallback(requestCode);
            return true;
        } else if (context instanceof Activity) {
            requestPermissionsDirect((Activity) context, requestCode, flag, permissions);
            return false;
        } else {
            return false;
        }
    }

    public static void requestPermissionsDirect(Activity activity, int requestCode, boolean flag, String... permissions) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{activity, Integer.valueOf(requestCode), Boolean.valueOf(flag), permissions});
            return;
        }
        // Set back to true in onRequestPermissionsResult, including when this method calls it
        // directly below.
        PermissionState.requesting = false;
        if (!hasRequestable(activity, permissions)) {
            // Nothing will be sent to the system, so the outcome is delivered here instead.
            int[] results = new int[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // Uses the system's values, 0 for held and -1 otherwise. For example, a missing
                // READ_PHONE_STATE on API 29 yields -1 and ends in one of the denied paths.
                results[i] = hasPermissions(activity, permissions[i]) ? 0 : -1;
            }
            onRequestPermissionsResult(activity, requestCode, permissions, results);
            return;
        }
        requestPermissions(activity, requestCode, permissions);
        // The tip is scheduled only after a real request; onRequestPermissionsResult calls
        // cancelPendingTip when the result arrives.
        PermissionDialogs.scheduleTip(activity, requestCode);
    }

    /**
     * True when at least one permission is both missing and allowed by isRequestable. For example,
     * an already granted [CAMERA] gives false, and so does a missing [READ_PHONE_STATE] on API 29.
     */
    private static boolean hasRequestable(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermissions(activity, permission) && isRequestable(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * From API 29, READ_PHONE_STATE is excluded and every other name is requestable; before 29,
     * every name is.
     */
    public static boolean isRequestable(String permission) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, permission);
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return !"android.permission.READ_PHONE_STATE".equals(permission);
        }
        return true;
    }

    /**
     * The order of checks matters: all granted wins first, then any rationale means onDenied, and
     * everything else goes to onDeniedForever. Returns true only for the granted case.
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{activity, Integer.valueOf(requestCode), permissions, grantResults});
        }
        PermissionDialogs.cancelPendingTip();
        for (String permission : permissions) {
        }
        PermissionState.requesting = true;
        if (allGranted(grantResults)) {
            onGranted(activity, requestCode);
            return true;
        } else if (shouldShowRationale(activity, true, permissions)) {
            onDenied(activity, requestCode);
            return false;
        } else {
            onDeniedForever(activity, requestCode);
            return false;
        }
    }

    public static void onGranted(Context context, int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, context, requestCode);
            return;
        }
        // A stored callback is called once and then cleared. Without one, the same toast as the
        // default onPermissionGrant is shown.
        PermissionRequest2.PermissionCallback callback = PermissionRequest2.getCallback(requestCode);
        if (callback != null) {
            callback.onPermissionGrant(context, requestCode);
            PermissionRequest2.clearCallback(requestCode);
            return;
        }
        PermissionDialogs.showRationaleToast(context, requestCode);
    }

    public static void onDenied(Context context, int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, context, requestCode);
            return;
        }
        // Same one-shot pattern as onGranted, with the denied toast as the fallback.
        PermissionRequest2.PermissionCallback callback = PermissionRequest2.getCallback(requestCode);
        if (callback != null) {
            callback.onPermissionDenied(context, requestCode);
            PermissionRequest2.clearCallback(requestCode);
            return;
        }
        PermissionDialogs.showDeniedToast(context, requestCode);
    }

    public static void onDeniedForever(Activity activity, int requestCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37013, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, activity, requestCode);
            return;
        }
        // Unlike the other outcomes, nothing happens without a callback. With one, the dialog
        // appears unless onPermissionDeniedForever returns true, and the callback is cleared
        // either way.
        PermissionRequest2.PermissionCallback callback = PermissionRequest2.getCallback(requestCode);
        if (callback == null) {
            return;
        }
        if (!callback.onPermissionDeniedForever(requestCode)) {
            PermissionDialogs.showPermissionDialog(activity, requestCode);
        }
        PermissionRequest2.clearCallback(requestCode);
    }
}
