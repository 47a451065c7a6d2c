package com.tencent.connect;

import com.tencent.open.log.SLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The QQ open SDK's switch-off of single APIs: a blocked API answers its listener with an error
 * and does nothing.
 */
public class ApiGuard {

    public static final int ERROR_API_BLOCKED = -7;

    private static final Set<String> blocked = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static void setBlocked(String api, boolean isBlocked) {
        if (isBlocked) {
            blocked.add(api);
        } else {
            blocked.remove(api);
        }
    }

    public static boolean isBlocked(String api, IUiListener listener) {
        if (api == null || !blocked.contains(api)) {
            return false;
        }
        SLog.w("ApiGuard", api + " is blocked");
        if (listener != null) {
            listener.onError(new UiError(ERROR_API_BLOCKED, "api is blocked", api));
        }
        return true;
    }
}
