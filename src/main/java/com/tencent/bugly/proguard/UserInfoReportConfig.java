/*
 * Holds the "userinfo_report" settings: reporting on, sessions off, and a session threshold of
 * 30000. Each value is overridden only when its key is present.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.config.data.BaseConfig2;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfoReportConfig extends BaseConfig2 {

    // 数据构造时默认值，如果配置中有值则被覆盖
    public boolean enabled = true;
    public boolean sessionEnabled = false;
    public long sessionThreshold = 30000L;

    @Override
    public final String getName() {
        return "userinfo_report";
    }


    @Override
    public final void parsePluginConfig(JSONObject config) throws JSONException{
        if (config.has("enabled")) {
            enabled = config.optBoolean("enabled", true);
        }

        if (config.has("session_enabled")) {
            sessionEnabled = config.optBoolean("session_enabled", false);
        }

        if (config.has("session_threshold")) {
            // optLong returns 30000 when the value cannot be read as a number, so a malformed
            // threshold resets to the default.
            sessionThreshold = config.optLong("session_threshold", 30000L);
        }
    }


}
