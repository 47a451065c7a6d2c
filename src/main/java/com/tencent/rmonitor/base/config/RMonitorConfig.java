package com.tencent.rmonitor.base.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A named part of RMonitor's config that reads its values from the config's JSON.
 */
public interface RMonitorConfig {

    String getName();

    void parsePluginConfig(JSONObject config) throws JSONException;
}
