/*
 * Static entry point that guards the shared MiniSdkImpl. init builds and starts it once, and most
 * other calls throw until it exists, then delegate module creation, release, login and service
 * lookup to it or to MiniCore.
 */
package com.tencent.ilive.minisdk;

import android.app.Application;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.falco.base.libapi.login.LoginCallback;
import com.tencent.falco.base.libapi.login.LoginParams;
import com.tencent.ilive.minicore.MiniCore;
import com.tencent.ilive.minicore.RoomSession;

public class MiniSdk {

    /**
     * Assigned only after start completes, so a start that throws leaves the SDK uninitialized and
     * a later init tries again.
     */
    public static volatile MiniSdkImpl instance;

    public static <T extends Component2> T getService(Class<T> cls) {
        checkInitialized();
        return MiniCore.getService(cls);
    }

    public static void checkInitialized() {
        if (instance == null) {
            throw new RuntimeException("please init first");
        }
    }

    public static RoomSession createLeaveRoomModule(long sessionId) {
        checkInitialized();
        return instance.createLeaveRoomModule(sessionId);
    }

    public static RoomSession createEnterRoomModule(long sessionId) {
        checkInitialized();
        return instance.createEnterRoomModule(sessionId);
    }

    public static void releaseModule(RoomSession module) {
        checkInitialized();
        if (module != null) {
            instance.releaseModule(module);
        }
    }

    public static void resetServices() {
        MiniCore.destroyAll();
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    /**
     * Synchronized together with isInitialized, so concurrent init calls start at most one
     * instance; later calls return without applying their new config.
     */
    public static synchronized void init(Application application, SdkConfig config) {
        if (isInitialized()) {
            return;
        }
        MiniSdkImpl impl = new MiniSdkImpl();
        impl.start(application, config);
        instance = impl;
    }

    public static void login(LoginParams loginParams, LoginCallback callback) {
        checkInitialized();
        instance.login(loginParams, callback);
    }

    public static void logout() {
        instance.logout();
    }
}
