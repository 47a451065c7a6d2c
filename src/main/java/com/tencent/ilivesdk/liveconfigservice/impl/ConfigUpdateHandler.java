/*
 * Parses the configuration JSON delivered after a successful login and passes its items to the
 * shared listener as a model with updated keys.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 登录成功，服务端下发配置的处理器
 */
public class ConfigUpdateHandler {

    public ConfigUpdateHandler() {
    }

    //处理登录成功，服务端下发配置
    public void handleLoginSuccess(String data) {
        LiveConfigUtils.logInfo("ConfigProviderLogin", "handleLoginSuccess-> configJson = " + data);
        // Null or empty input is ignored after being logged.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject root = new JSONObject(data);
            // Input without an items array is logged and ignored. Malformed JSON reaches the catch
            // below and is logged.
            if (!root.has("items")) {
                LiveConfigUtils.logInfo("ConfigProviderLogin", "fetchServerConfigs-> no items data");
                return;
            }
            JSONArray items = root.getJSONArray("items");
            // Keys are tracked as updated and the listener gets the true flag, the same as on the
            // HTTP fetch path. An empty items array yields null and only a log line.
            ConfigModel configModel = LiveConfigUtils.parseConfigItems(items, true);
            if (configModel != null) {
                ConfigContext.listener.onConfigDataComing(configModel, true);
                LiveConfigUtils.logInfo("ConfigProviderLogin", "fetchServerConfigs-> success ");
            } else {
                LiveConfigUtils.logInfo("ConfigProviderLogin", "fetchServerConfigs-> success, but data is null");
            }
        } catch (JSONException e) {
            LiveConfigUtils.logError("ConfigProviderLogin", "handleLoginSuccess-> exception = " + e.toString());
            e.printStackTrace();
        }
    }
}
