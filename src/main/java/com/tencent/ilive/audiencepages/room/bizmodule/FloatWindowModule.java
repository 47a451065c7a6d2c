package com.tencent.ilive.audiencepages.room.bizmodule;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.falco.base.libapi.floatwindow.FloatWindowInterface;
import com.tencent.falco.base.libapi.hostproxy.PlayerState2;
import com.tencent.falco.base.libapi.hostproxy.ProxyHost;
import com.tencent.ilive.audiencepages.room.events.FloatWindowStateEvent;
import com.tencent.ilive.audiencepages.room.events.PlayLittleWindowEvent;
import com.tencent.ilive.pages.room.bizmodule.RoomBizModule;
import com.tencent.ilive.pages.room.events.PipEnableEvent;
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowComponent;
import com.tencent.ilive.uicomponent.floatwindowcomponent_interface.FloatWindowHandleCallback;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * The room's float (small) window: builds the window component, opens it through its host
 * (FloatWindowHost) when the room asks for it (PlayLittleWindowEvent, manual) or when the page
 * goes to the background (automatic), and tells the room when it shows or closes.
 */
public class FloatWindowModule extends RoomBizModule {
    public FloatWindowComponent floatWindowComponent;
    public ServiceProvider serviceContainer;
    public FloatWindowHost floatWindowHost;
    public boolean pipEnabled = true;
    private final PipController pipController = new PipController();

    /** A show request: made (automatic or manual) and a permission prompt waiting for its answer. */
    public static class PipState {
        public boolean showRequested;
        public boolean manual;
        public boolean permissionPending;

        public void reset() {
            showRequested = false;
            manual = false;
            permissionPending = false;
        }
    }

    public static class PipController {
        private final PipState state = new PipState();

        public PipState getState() {
            return state;
        }
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        serviceContainer = getServices();
        floatWindowHost = new FloatWindowHost(this);
        floatWindowComponent = getComponentFactory().get(FloatWindowComponent.class).bind(getRootView()).build();
        if (floatWindowComponent == null) {
            return;
        }
        floatWindowComponent.init(context);
        floatWindowComponent.setHandleCallback(new FloatWindowHandleCallback() {
            @Override
            public void onShow() {
                getEventBus().post(new FloatWindowStateEvent(true, 0));
            }

            @Override
            public void pendingDismiss(int hideDirect) {
            }

            @Override
            public void onDismissed(int hideDirect) {
                getFloatServices(FloatWindowModule.this).getService(FloatWindowInterface.class).setShown(false);
                pipController.getState().reset();
                getEventBus().post(new FloatWindowStateEvent(false, hideDirect));
            }
        });
        getEventBus().observe(PlayLittleWindowEvent.class, event -> floatWindowHost.openFloatWindow(true));
        getEventBus().observe(PipEnableEvent.class, event -> pipEnabled = event.getEnable());
    }

    @Override
    public void onActivityStop(LifecycleOwner owner) {
        super.onActivityStop(owner);
        if (isInRoom && floatWindowComponent != null && !isPipBlocked(this) && !floatWindowComponent.isCalledShow()) {
            floatWindowHost.openFloatWindow(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (floatWindowComponent != null) {
            floatWindowComponent.cancelPendingPip();
        }
    }

    /** Whether the window shows the whole room (e.g. several link-mic users) instead of the player. */
    public boolean shouldUseFullFloatWindow() {
        return false;
    }

    public static PipController getPipController(FloatWindowModule module) {
        return module.pipController;
    }

    public static LifecycleOwner getLifecycleOwner(FloatWindowModule module) {
        return module.getLifecycleOwner();
    }

    /** The host's float window switch (its config's "enable_ilive_float_window"). */
    public static boolean isFloatWindowEnabled(FloatWindowModule module) {
        PlayerState2 config = getHostServices(module).getService(ProxyHost.class).getPlayerState();
        return config != null && config.isStopped();
    }

    /** The request ends without a window: a later automatic attempt may start again. */
    public static void onFloatWindowUnavailable(FloatWindowModule module) {
        module.pipController.getState().reset();
    }

    /** An automatic open waits while one is already requested; a manual one always goes on. */
    public static boolean isShowBlocked(FloatWindowModule module, boolean isManual) {
        return !isManual && module.pipController.getState().showRequested;
    }

    public static void markShowRequested(FloatWindowModule module, boolean isManual) {
        PipState state = module.pipController.getState();
        state.showRequested = true;
        state.manual = isManual;
    }

    public static ServiceProvider getHostServices(FloatWindowModule module) {
        return module.serviceContainer;
    }

    public static ServiceProvider getPermissionServices(FloatWindowModule module) {
        return module.serviceContainer;
    }

    public static ServiceProvider getFloatServices(FloatWindowModule module) {
        return module.serviceContainer;
    }

    public static boolean isPermissionPending(FloatWindowModule module) {
        return module.pipController.getState().permissionPending;
    }

    public static void setPermissionPending(FloatWindowModule module, boolean pending) {
        module.pipController.getState().permissionPending = pending;
    }

    public static Activity getHostActivity(FloatWindowModule module) {
        return module.getActivity();
    }

    public static void onFloatWindowShown(FloatWindowModule module, boolean isManual) {
        if (module.floatWindowComponent != null) {
            module.floatWindowComponent.show(isManual ? 1 : 0);
        }
    }

    public static boolean isPipBlocked(FloatWindowModule module) {
        return !module.pipEnabled;
    }
}
