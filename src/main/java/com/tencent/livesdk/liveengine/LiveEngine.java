package com.tencent.livesdk.liveengine;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * The live SDK's engine: its services, its room manager, and resuming the room it shows.
 */
public interface LiveEngine extends ServiceProvider {
    RoomManager getRoomManager();

    /** Resumes the room the engine shows (e.g. when its floating window comes back). */
    void resume();

    /** The floating window's host, as the engine asks it. */
    interface Callback {
        LifecycleOwner getLifecycleOwner();

        /** The engine is ready; the host resumes it if its window shows. */
        void onEngineReady(LiveEngine engine);

        /** 1 shown, 0 waiting for the permission, -1 not shown. */
        int openFloatWindow(boolean isManual);

        boolean canShowFloatWindow();
    }
}
