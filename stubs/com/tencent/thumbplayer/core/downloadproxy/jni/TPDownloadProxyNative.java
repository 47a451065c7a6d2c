package com.tencent.thumbplayer.core.downloadproxy.jni;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the player SDK's native download proxy library. The native library is not part of
 * this build, so it never loads; the user data the app hands over is kept, and events go nowhere.
 */
public class TPDownloadProxyNative {

    private static final TPDownloadProxyNative INSTANCE = new TPDownloadProxyNative();

    private final Map<String, String> userData = new HashMap<>();

    public static TPDownloadProxyNative getInstance() {
        return INSTANCE;
    }

    public boolean isNativeLoaded() {
        return false;
    }

    /**
     * @return whether the native library is loaded afterwards (never, here)
     */
    public boolean loadLibrary() {
        return false;
    }

    public synchronized void setUserData(String key, String value) {
        userData.put(key, value);
    }

    public void pushEvent(int event) {
    }
}
