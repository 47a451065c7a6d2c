package com.tencent.okweb.permission;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

/**
 * 代理权限请求的Activity：读取 "permission_list" 中的权限发起系统授权，结果交给 {@link #setRequest} 设置的监听后关闭。
 * 使用方继承本类并在清单中声明子类（PermissionRequest2.launchProxyRequest 以子类启动）。
 */
public class ProxyPermissionActivity extends Activity {

    public static final String EXTRA_PERMISSION_LIST = "permission_list";

    private static final int REQUEST_CODE = 0x1001;

    /**
     * The request that launched this activity; it is dropped once the result is handed on.
     */
    private static PermissionResultListener sRequest;

    public static void setRequest(PermissionResultListener request) {
        sRequest = request;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent() == null ? null : getIntent().getStringArrayExtra(EXTRA_PERMISSION_LIST);
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResult(permissions == null ? new String[0] : permissions, new int[permissions == null ? 0 : permissions.length]);
            finish();
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            dispatchResult(permissions, grantResults);
            finish();
        }
    }

    private static void dispatchResult(String[] permissions, int[] grantResults) {
        PermissionResultListener request = sRequest;
        sRequest = null;
        if (request != null) {
            request.onRequestPermissionsResult(permissions, grantResults);
        }
    }
}
