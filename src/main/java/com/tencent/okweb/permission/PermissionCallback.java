package com.tencent.okweb.permission;

import java.util.List;

/**
 * This callback method can get the request permission result
 */
public interface PermissionCallback {

    /**
     * All requested permissions have been granted
     *
     * @param permissions the requested permissions
     */
    void onPermissionsGranted(String[] permissions, int requestCode);

    /**
     * Not all requested permissions have been granted
     *
     * @param permissions denied are the permissions that were denied
     */
    void onPermissionsDenied(List<String> permissions, int requestCode);

}
