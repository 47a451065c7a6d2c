/*
 * Holds client identity fields parsed from JSON: fromJson parses the string, throwing
 * JSONException if it is not a JSON object, then fillFromJson copies the fields onto a fresh
 * instance and returns it.
 */
package com.huawei.hms.account.internal.cpinfo;

import com.huawei.hms.common.internal.bean.AbstractCpClientInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * information returned to CP application client.
 */
public class HuaweiIdCpClientInfo extends AbstractCpClientInfo {

    @Override
    public String toString() {
        return "HuaweiIdCpClientInfo{"
            + "appId='" + appId + '\''
            + ", packageName='" + packageName + '\''
            + ", hmsSdkVersion=" + hmsSdkVersion + '\''
            + ", subAppId=" + subAppId
            + '}';
    }

    public static HuaweiIdCpClientInfo fromJson(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        return new HuaweiIdCpClientInfo().fillFromJson(json);
    }

    /**
     * Absent string keys leave their fields null rather than empty, and a missing hmsSdkVersion
     * becomes 0.
     */
    public HuaweiIdCpClientInfo fillFromJson(JSONObject json) {
        appId = json.optString("appId", null);
        packageName = json.optString("packageName", null);
        hmsSdkVersion = json.optLong("hmsSdkVersion");
        subAppId = json.optString("subAppId", null);
        return this;
    }
}
