package com.tencent.paysdk.util;

import com.tencent.paysdk.jsbridge.api.AuthStateListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the pay SDK's auth state; the SDK tells each the changes that the host reports.
 */
public final class PaySdkUtil {

    private static final CopyOnWriteArrayList<AuthStateListener> AUTH_STATE_LISTENERS = new CopyOnWriteArrayList<>();

    private PaySdkUtil() {
    }

    public static void addNetworkListener(AuthStateListener listener) {
        if (listener != null) {
            AUTH_STATE_LISTENERS.addIfAbsent(listener);
        }
    }

    public static void removeNetworkListener(AuthStateListener listener) {
        AUTH_STATE_LISTENERS.remove(listener);
    }

    public static void notifySourceChanged(int authType, String sessionType, String authUid, String openId, String accessToken) {
        for (AuthStateListener listener : AUTH_STATE_LISTENERS) {
            listener.onSourceChanged(authType, sessionType, authUid, openId, accessToken);
        }
    }

    public static void notifyLoginOut() {
        for (AuthStateListener listener : AUTH_STATE_LISTENERS) {
            listener.onLoginOut();
        }
    }

    public static void notifyLoginChanged(boolean isAuth) {
        for (AuthStateListener listener : AUTH_STATE_LISTENERS) {
            listener.onLoginChanged(isAuth);
        }
    }
}
