package com.tencent.ilive;

import android.app.Application;
import android.content.Context;

import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.minisdk.MiniSdk;
import com.tencent.ilive.util.LiveConfigConverter;

/**
 * The live SDK's entry for the host: started once with the host's config (its services and pages),
 * then asked to open rooms.
 */
public final class LiveSdk {

    private static volatile LiveConfig liveConfig;

    private LiveSdk() {
    }

    /** Starts the mini SDK with the host's config; later calls are ignored, as MiniSdk.init does. */
    public static synchronized void init(Application application, LiveConfig config) {
        if (liveConfig != null) {
            return;
        }
        liveConfig = config;
        MiniSdk.init(application, LiveConfigConverter.convertConfig(config));
        EngineManager.getInstance().init(application);
    }

    public static LiveConfig getConfig() {
        return liveConfig;
    }

    public static void enterRoom(Context context, EnterRoomConfig config, String subTab) {
        LiveRoomEntrance.enterRoom(context, config, subTab);
    }
}
