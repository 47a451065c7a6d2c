/*
 * Connects the live engine's float-window callbacks to FloatWindowModule, which holds all the
 * state this class reads and changes. onEngineReady resumes playback only while the float window
 * is really displayed. openFloatWindow runs a chain of checks before marking the window shown, and
 * can hand a PermissionCallback to the overlay permission request.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;


import androidx.lifecycle.LifecycleOwner;

import com.tencent.falco.base.libapi.floatwindow.FloatWindowInterface;
import com.tencent.falco.base.libapi.floatwindow.FloatWindowPermission;
import com.tencent.falco.base.libapi.hostproxy.PlayerState2;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowComponent;
import com.tencent.livesdk.liveengine.LiveEngine;
import com.tencent.news.utils.sp.SpUtils;

/**
 * 悬浮窗交互实现
 */
public class FloatWindowHost implements LiveEngine.Callback {
    /**
     * Shared with PermissionCallback, which reads it to reset the picture-in-picture state when a
     * request is cancelled.
     */
    public final FloatWindowModule module;

    public FloatWindowHost(FloatWindowModule module) {
        this.module = module;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return FloatWindowModule.getLifecycleOwner(module);
    }

    @Override
    public void onEngineReady(LiveEngine engine) {
        // 仅在悬浮窗处于展示状态时 resume
        FloatWindowComponent fwc = module.floatWindowComponent;
        if (fwc != null && fwc.isReallyShow() && engine != null) {
            engine.resume();
        }
    }

    /**
     * Returns -1 when refused, 0 when an overlay permission request was started instead, and 1
     * when the window was marked shown; a pending picture-in-picture is cancelled first, whatever
     * the outcome.
     */
    @Override
    public int openFloatWindow(boolean isManual) {
        if (module.floatWindowComponent != null) {
            module.floatWindowComponent.cancelPendingPip();
        }
        if (!FloatWindowModule.isFloatWindowEnabled(module)) {
            FloatWindowModule.onFloatWindowUnavailable(module);
            return -1;
        }

        if (FloatWindowModule.isShowBlocked(module, isManual)) {
            return -1;
        }
        // Runs after the block check passes but before the remaining checks, so it also runs when
        // a later check returns -1.
        FloatWindowModule.markShowRequested(module, isManual);

        PlayerState2 stream = FloatWindowModule.getHostServices(module).getService(ProxyHost.class).getPlayerState();
        if (stream == null) {
            FloatWindowModule.onFloatWindowUnavailable(module);
            return -1;
        }

        // 非主动打开时要求处于静音状态
        if (!stream.isMuted() && !isManual) {
            FloatWindowModule.onFloatWindowUnavailable(module);
            return -1;
        }
        FloatWindowPermission permissionService = FloatWindowModule.getPermissionServices(module).getService(FloatWindowPermission.class);
        boolean hasFloatWindowPermission = false;
        try {
            hasFloatWindowPermission = permissionService.hasFloatWindowPermission();
        } catch (Exception e) {
            // 权限检查异常时视为无权限
        }
        if (!hasFloatWindowPermission && !FloatWindowModule.isPermissionPending(module)) {
            // Created with 1; automatic opens stop once the key is exceeded, while manual opens
            // skip that check but are still recorded.
            SpUtils.DisplayCounterStore countLimitStore = new SpUtils.CountLimitStore(1);
            if (!isManual && countLimitStore.isExceeded("ilive_float_window_permission_request")) return -1;
            countLimitStore.record("ilive_float_window_permission_request");
            permissionService.checkFloatWindowPermission(FloatWindowModule.getHostActivity(module), new PermissionCallback(this, isManual));
            // Set after the request, so a later call with permission still missing does not start
            // a second request.
            FloatWindowModule.setPermissionPending(module, true);
            return 0;
        }
        FloatWindowInterface floatI = FloatWindowModule.getFloatServices(module).getService(FloatWindowInterface.class);
        floatI.setShown(true);
        FloatWindowModule.onFloatWindowShown(module, isManual);
        return 1;
    }

    @Override
    public boolean canShowFloatWindow() {
        return module.floatWindowComponent != null
            && !FloatWindowModule.isPipBlocked(module)
            && module.floatWindowComponent.isCalledShow();
    }
}
