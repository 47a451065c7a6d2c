/*
 * Holds the "application_exit" settings, off by default with a zero exit file ratio, and replaces
 * each value only when the parsed JSON object has its key.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.config.data.BaseConfig2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApplicationExitConfig extends BaseConfig2 {

    // 数据构造时默认值，如果配置中有值则被覆盖
    public boolean enabled = false;
    public double exitFileRatio = 0.0;

    @Override
    public final String getName() {
        return "application_exit";
    }

    @Override
    public final void parsePluginConfig(JSONObject config) throws JSONException{
        // The strict getters are used, so a value of the wrong type throws JSONException rather
        // than keeping the default.
        if (config.has("enabled")) {
            enabled = config.getBoolean("enabled");
        }
        if (config.has("exit_file_ratio")) {
            exitFileRatio = config.getDouble("exit_file_ratio");
        }
    }
}
