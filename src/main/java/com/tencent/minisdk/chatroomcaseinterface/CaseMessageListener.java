/*
 * Listener that receives a message key together with its JSON payload.
 */
package com.tencent.minisdk.chatroomcaseinterface;

import org.json.JSONObject;

public interface CaseMessageListener {
    void onMessage(String key, JSONObject data);
}
