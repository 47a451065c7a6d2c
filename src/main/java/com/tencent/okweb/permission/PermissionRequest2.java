/*
 * Runs a runtime permission request and reports the outcome to a PermissionCallback. Callers set
 * the permissions, request code and callback through the chained setters, then call
 * launchProxyRequest. Below Android 6.0, or when every permission is already held, it reports
 * granted at once. Otherwise it registers itself with ProxyPermissionActivity and starts that
 * activity with only the missing permissions, and the result is expected back through
 * onRequestPermissionsResult. The callback receives either the full original permission array or
 * just the denied list.
 */
package com.tencent.okweb.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionRequest2
 */
public class PermissionRequest2 implements PermissionResultListener {

    public PermissionCallback callback;
    public String[] permissions;
    /**
     * Filled by launchProxyRequest with the permissions not yet held; this array is what the proxy
     * activity receives under "permission_list".
     */
    public String[] deniedPermissions;
    public int requestCode;

    @Override
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        // Assumes grantResults is at least as long as permissions, and treats any result other
        // than PERMISSION_GRANTED as a denial; for example, permissions {A, B} with results {0,
        // -1} reports only B.
        int size = permissions.length;
        // 筛选被拒绝的权限
        for (int i = 0; i < size; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
            }
        }
        // The granted path passes this.permissions, not the array received by this method.
        if (deniedPermissions.isEmpty()) {
            notifyGranted();
        } else {
            notifyDenied(deniedPermissions);
        }
    }

    public PermissionRequest2 setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public final String[] filterDenied(String... permissions) {
        List<String> deniedPermissions = new ArrayList<>(1);
        Context context = com.tencent.okweb.framework.core.manager.OkWebManager.getInstance().getApplication().getApplicationContext();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // 添加被拒绝的权限
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions.toArray(new String[deniedPermissions.size()]);
    }

    public final void notifyDenied(List<String> deniedPermissions) {
        if (this.callback != null) {
            this.callback.onPermissionsDenied(deniedPermissions, this.requestCode);
        }
    }

    public final void notifyGranted() {
        if (this.callback != null) {
            this.callback.onPermissionsGranted(this.permissions, this.requestCode);
        }
    }

    public PermissionRequest2 setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * 通过代理Activity发起权限请求
     * @param activityClz 代理Activity类
     */
    public void launchProxyRequest(Class<? extends ProxyPermissionActivity> activityClz) {
        // 6.0以下无需授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            notifyGranted();
        } else {
            // Requires setPermissions to have been called first, since the filter loops over this
            // array.
            this.deniedPermissions = filterDenied(this.permissions);
            int deniedSize = this.deniedPermissions.length;
            if (deniedSize > 0) {
                final Context context = com.tencent.okweb.framework.core.manager.OkWebManager.getInstance().getApplication().getApplicationContext();
                Intent it = new Intent(context, activityClz);
                ProxyPermissionActivity.setRequest(this);//通过接口回调requestPermissions的结果
                it.putExtra("permission_list", deniedPermissions);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } else {
                notifyGranted();
            }
        }
    }

    public PermissionRequest2 setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

}
