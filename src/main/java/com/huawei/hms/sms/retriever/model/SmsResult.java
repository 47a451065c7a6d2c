package com.huawei.hms.sms.retriever.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of HMS core's answer to an SMS retriever call: its status code (null when the body has
 * none) and message.
 */
public class SmsResult {
    private Integer statusCode;
    private String statusMessage;

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    /**
     * An empty or unreadable body gives a result with no status code.
     */
    public static SmsResult fromJson(String json) {
        SmsResult result = new SmsResult();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(json);
            if (object.has("statusCode")) {
                result.statusCode = object.getInt("statusCode");
            }
            result.statusMessage = object.optString("statusMessage", null);
        } catch (JSONException e) {
            result.statusCode = null;
        }
        return result;
    }
}
