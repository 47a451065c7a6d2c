package com.tencent.beacon.event;

import android.content.Context;

import java.util.Map;

/**
 * Stands in for the outside beacon reporting SDK's user-action entry. Nothing is sent: each call
 * checks that the event has a name and answers whether it would have been accepted.
 */
public class UserAction {

    private UserAction() {
    }

    public static boolean onUserAction(String eventName, boolean isSucceed, long elapse, long size,
            Map<String, String> params, boolean isRealTime, boolean isImmediate) {
        return accepts(eventName);
    }

    public static boolean onUserActionToTunnel(String appKey, String eventName, Map<String, String> params,
            boolean isSucceed, boolean isRealTime) {
        return accepts(appKey) && accepts(eventName);
    }

    public static boolean onDTUserActionToTunnel(Context context, String appKey, String eventName,
            Map<String, String> params, boolean isSucceed, boolean isRealTime) {
        return accepts(appKey) && accepts(eventName);
    }

    private static boolean accepts(String name) {
        return name != null && name.length() > 0;
    }
}
