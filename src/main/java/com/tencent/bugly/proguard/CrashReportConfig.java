/*
 * Holds the "crash_report" settings, with crash reporting on by default, and overrides each field
 * only when its key is present.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.config.data.BaseConfig2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * crash_report 配置
 */
public final class CrashReportConfig extends BaseConfig2 {

    // crash配置: 数据构造时默认值，如果配置中有值则被覆盖
    public boolean enabled = true;

    /**
     * This is copied from the static default when the object is built, so a later change to
     * defaultReportWithJson affects only configs created afterwards.
     */
    public boolean reportWithJson = defaultReportWithJson;

    @Override
    public final String getName() {
        return "crash_report";
    }

    public static boolean defaultReportWithJson = true;

    @Override
    public final void parsePluginConfig(JSONObject config) throws JSONException{
        if(config.has("enabled")){
            // optBoolean returns the fallback for a value that is not boolean-like.
            enabled = config.optBoolean("enabled" , true);
        }
        if(config.has("report_with_json")){
            reportWithJson = config.optBoolean("report_with_json" , defaultReportWithJson);
        }
    }

}
