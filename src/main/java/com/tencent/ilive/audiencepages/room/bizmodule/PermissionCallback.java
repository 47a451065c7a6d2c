/*
 * Receives the result of the overlay permission request started in
 * FloatWindowHost.openFloatWindow; force carries that call's isManual flag.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.falco.base.libapi.floatwindow.FloatWindowPermission;

/**
 * 权限请求回调
 */
public class PermissionCallback implements FloatWindowPermission.PermissionCallback {
    public final FloatWindowHost host;
    public final boolean force;

    public PermissionCallback(FloatWindowHost host, boolean force) {
        this.host = host;
        this.force = force;
    }

    @Override
    public void onResult(boolean granted) {
        // 结果不做处理
    }

    @Override
    public void onCancel() {
        // Only cancelling an automatic request resets the picture-in-picture state.
        if (!force) {
            FloatWindowModule.getPipController(host.module).getState().reset();
        }
    }
}
