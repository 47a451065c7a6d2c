/*
 * Holds the "error_report" settings, on by default with error merging allowed, and overrides each
 * field only when its key is present in the parsed object.
 */
package com.tencent.bugly.proguard;

import com.tencent.rmonitor.base.config.data.BaseConfig2;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorReportConfig extends BaseConfig2 {

    public Boolean enabled = true;
    public boolean disableErrorMerge = false;

    @Override
    public final String getName() {
        return "error_report";
    }



    @Override
    public final void parsePluginConfig(JSONObject config) throws JSONException {
        if(config.has("enabled")){
            // A value that is not boolean-like falls back to true.
            enabled = config.optBoolean("enabled" , true);
        }
        if(config.has("disable_error_merge")){
            disableErrorMerge = config.optBoolean("disable_error_merge" , false);
        }
    }


}
