/*
 * Both callback methods default to no-ops, so implementers override only the outcomes they need.
 */
package com.tencent.ilivesdk.chatroombizserviceinterface;

import org.json.JSONObject;

/**
 * 请求相关回调
 */
public interface ChatRoomBizCallback {
    default void onSuccess(JSONObject data) {
    }

    default void onError(int code, String msg, JSONObject data) {
    }
}
