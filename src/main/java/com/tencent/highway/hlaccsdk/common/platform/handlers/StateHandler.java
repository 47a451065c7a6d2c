/*
 * Adds fixed client identity fields to every request: platform, SDK and app versions, app id, and
 * a flag that is 2 for flavor 1 and 7 otherwise. The reply is ignored.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

import com.tencent.highway.hlaccsdk.common.AppContext;

import org.json.JSONObject;

public class StateHandler implements PlatformHandler {
    @Override
    public String getName() {
        return "state";
    }

    @Override
    public void fillRequest(JsonParams params) {
        params.put("platform", (byte) 1);
        params.put("sdkVersion", AppContext.getSdkVersion());
        params.put("appVersion", AppContext.getAppVersion());
        params.put("appId", AppContext.getAppId());
        if (AppContext.getFlavor() == 1) {
            params.put("flag", (byte) 2);
        } else {
            params.put("flag", 7);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
    }
}
