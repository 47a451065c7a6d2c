/*
 * Entry points that take a PermissionRequest2, attach an optional callback to it, and pass its id
 * and permission list to PermissionUtils.requestIfNeeded, returning that call's result.
 */
package com.tencent.news.utils.permission;

import android.content.Context;

public class PermissionHelper {

    /**
     * 请求 App 需要申请的一组权限
     */
    public static boolean requestPermissions(Context context, PermissionRequest2 permissionRequest) {
        return requestPermissionsWithListener(context, permissionRequest, null);
    }

    /**
     * 请求 App 需要申请的一组权限，并设置回调
     */
    public static boolean requestPermissionsWithListener(Context context, PermissionRequest2 permissionRequest, PermissionRequest2.PermissionCallback callback) {
        return requestPermissionsInternal(context, permissionRequest, callback, true);
    }

    /**
     * A null context or request returns false without asking for anything; otherwise the callback,
     * even a null one, replaces any callback already set on the request.
     */
    public static boolean requestPermissionsInternal(Context context, PermissionRequest2 permissionRequest, PermissionRequest2.PermissionCallback callback, boolean showDialog) {
        if (context == null || permissionRequest == null) {
            return false;
        }
        int requestCode = permissionRequest.getId();
        String[] permissions = permissionRequest.getPermissions();
        permissionRequest.setCallback(callback);
        return PermissionUtils.requestIfNeeded(context, requestCode, showDialog, permissions);
    }
}
