package com.huawei.hms.sms.retriever.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parameters of an SMS retriever call: the package of the app whose messages are read.
 */
public class SmsParams {
    private final String packageName;

    public SmsParams(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The parameters as JSON; empty when they cannot be written.
     */
    public String toJson() {
        try {
            JSONObject object = new JSONObject();
            object.put("packageName", packageName);
            return object.toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
