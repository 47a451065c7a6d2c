/*
 * Contract for float window permission, with a plain boolean check, a callback-based check tied to
 * an Activity, and a call that takes a Runnable along with the Activity.
 */
package com.tencent.falco.base.libapi.floatwindow;

import android.app.Activity;

import com.tencent.falco.base.libapi.Component2;

public interface FloatWindowPermission extends Component2 {

    void runWithFloatWindowPermission(Activity activity, Runnable runnable);

    void checkFloatWindowPermission(Activity activity, PermissionCallback permissionCallback);

    boolean hasFloatWindowPermission();


    /**
     * Reports the outcome of checkFloatWindowPermission; cancellation and a granted or refused
     * result arrive through separate methods.
     */
    public interface PermissionCallback {

        void onCancel();

        void onResult(boolean granted);
    }
}
