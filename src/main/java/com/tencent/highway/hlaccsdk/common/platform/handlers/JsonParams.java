/*
 * Collects request fields in a map and serializes them into the bytes of one JSON object. A later
 * put under the same key replaces the earlier value.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JsonParams {
    public Map<String, Object> params = new HashMap<>();

    public void put(String key, Object value) {
        this.params.put(key, value);
    }

    public byte[] toBytes() {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : this.params.entrySet()) {
            try {
                // Entries that JSONObject.put rejects are dropped silently.
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (Exception e) {
            }
        }
        return jsonObject.toString().getBytes();
    }
}
