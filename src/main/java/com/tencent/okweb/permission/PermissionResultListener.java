/*
 * Receives raw permission and grant-result arrays for dispatch.
 */
package com.tencent.okweb.permission;

/**
 * 获取权限请求结果并分发
 */
public interface PermissionResultListener {

    void onRequestPermissionsResult(String[] permissions, int[] grantResults);

}
