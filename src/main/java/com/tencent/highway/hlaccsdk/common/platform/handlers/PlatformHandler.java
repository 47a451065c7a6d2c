/*
 * Contributes fields to the shared request, reads the shared reply, and is looked up by name.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

import org.json.JSONObject;

public interface PlatformHandler {
    void fillRequest(JsonParams jsonParams);

    String getName();

    void onResponse(JSONObject response);
}
