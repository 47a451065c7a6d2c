/*
 * Pulls configuration values from the HTTP config service and hands them to the shared listener.
 * fetchAllConfigs collects every key of the built-in default map and passes them to fetchConfigs.
 * fetchConfigs builds a JSON body of client identity, client type and keys, and posts it to a test
 * or production endpoint. post runs the request on a background thread and, only for transport
 * status 0 with retcode 0, runs the callback on the main thread. There the response items are
 * parsed into a model with updated keys and delivered.
 */
package com.tencent.ilivesdk.liveconfigservice.impl;

import com.tencent.falco.base.libapi.generalinfo.GeneralInfo;
import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.falco.base.libapi.http.JsonCallback2;
import com.tencent.falco.utils.HandlerUtils;
import com.tencent.ilivesdk.liveconfigservice_interface.ConfigServiceContext;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 从 HTTP 服务端根据配置key查询对应的value值
 */
public class ConfigListenerDispatcher implements HandlerUtils.HandlerTarget {



    /**
     * Requests every key the client has a default for. An empty default map leaves fetchConfigs
     * with nothing to send.
     */
    public void fetchAllConfigs() {
        ConcurrentHashMap<String, String> configMap = BuilderAccessTag.getConfigMap(ConfigContext.getClientType(), LiveConfigUtils.isTestMode());
        Enumeration<String> enumeration = configMap.keys();
        List<String> keys = new ArrayList<>();
        while (enumeration.hasMoreElements()) {
            keys.add(enumeration.nextElement());
        }
        fetchConfigs(keys);
    }

    public void fetchConfigs(List<String> keys) {
        // No request is sent for a null or empty key list.
        if (keys == null || keys.isEmpty()) {
            return;
        }
        String url = getServerUrl();
        JSONObject request_body = buildRequestBody(keys);
        ResultCallback listener = new ResultCallback() {
            @Override
            public void onResult(JSONObject o) {
                try {
                    // The response must carry retcode, datas and datas.items. A missing field
                    // throws and is logged in the catch below instead of reaching the listener.
                    int ret = o.getInt("retcode");
                    if (ret != 0) {
                        LiveConfigUtils.logDebug("ConfigProviderQuery", "fetchServerConfigs-> ret = " + o.toString());
                        return;
                    }
                    JSONObject data = o.getJSONObject("datas");
                    JSONArray items = data.getJSONArray("items");
                    // parseKeys true records the received keys as updated. The true flag passed to
                    // the listener differs from the false used when ConfigCache replays local
                    // data.
                    ConfigModel configModel = LiveConfigUtils.parseConfigItems(items, true);
                    if (configModel != null) {
                        ConfigContext.listener.onConfigDataComing(configModel, true);
                        LiveConfigUtils.logInfo("ConfigProviderQuery", "fetchServerConfigs-> success ");
                    } else {
                        LiveConfigUtils.logInfo("ConfigProviderQuery", "fetchServerConfigs-> success, but data is null");
                    }
                } catch (Exception e) {
                    LiveConfigUtils.logError("ConfigProviderQuery", "fetchServerConfigs-> exception = " + e.toString());
                    e.printStackTrace();
                }
            }
        };
        post(url, request_body, listener);
    }

    /**
     * Example: keys a and b give a body whose config_key is the array [a, b], with flag 0,
     * client_type from ConfigContext and the three client_infos entries. A JSONException leaves
     * the body with whatever fields were already put.
     */
    public final JSONObject buildRequestBody(List<String> keys) {
        JSONObject json = new JSONObject();
        try {
            JSONArray client_infos = buildClientInfos();
            json.put("client_infos", client_infos);
            json.put("client_type", ConfigContext.getClientType());
            JSONArray config_key = buildConfigKeys(keys);
            json.put("config_key", config_key);
            json.put("flag", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Each entry is a name/value pair whose value is always a string, added in the order uid,
     * sdkVer, sdkVerCode. Without app info, sdkVer is sent blank and sdkVerCode as "0".
     */
    public final JSONArray buildClientInfos() {
        JSONArray array = new JSONArray();
        try {
            JSONObject uid_obj = new JSONObject();
            uid_obj.put("client_identified_name", "uid");
            uid_obj.put("client_identified_value", String.valueOf(LiveConfigUtils.getCurrentUid()));
            array.put(uid_obj);
            String sdkVer = "";
            int sdkVerCode = 0;
            GeneralInfo appInfo = ConfigContext.sdk.getAppInfo();
            if (appInfo != null) {
                sdkVer = appInfo.getSdkVersion();
                sdkVerCode = appInfo.getVersionCode();
            }
            JSONObject ver_obj = new JSONObject();
            ver_obj.put("client_identified_name", "sdkVer");
            ver_obj.put("client_identified_value", sdkVer);
            array.put(ver_obj);
            JSONObject vercode_obj = new JSONObject();
            vercode_obj.put("client_identified_name", "sdkVerCode");
            vercode_obj.put("client_identified_value", String.valueOf(sdkVerCode));
            array.put(vercode_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    public final JSONArray buildConfigKeys(List<String> keys) {
        JSONArray array = new JSONArray();
        for (String key : keys) {
            array.put(key);
        }
        return array;
    }

    /**
     * Test mode, as reported by LiveConfigUtils.isTestMode, selects the test endpoint; otherwise
     * the production one is used.
     */
    public final String getServerUrl() {
        boolean isTestEnv = LiveConfigUtils.isTestMode();
        return isTestEnv ? "https://test.service.example/cgi-bin/general/platform_config/pull_config"
                : "https://service.example/cgi-bin/general/platform_config/pull_config";
    }

    /**
     * Receives the response body on the main thread, and only for successful responses.
     */
    public interface ResultCallback {
        void onResult(JSONObject o);
    }

    public final void post(final String url, final JSONObject json, final ResultCallback callback) {
        // The request and its setup run off the calling thread. A missing SDK context or HTTP
        // interface ends the task without any callback.
        HandlerUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    ConfigServiceContext sdk = ConfigContext.sdk;
                    if (sdk == null) {
                        return;
                    }
                    HttpInterface httpInterface = sdk.getHttp();
                    if (httpInterface == null) {
                        return;
                    }
                    LiveConfigUtils.logInfo("ConfigProviderQuery", "request url = " + url);
                    httpInterface.httpPostJson(url, json, new JsonCallback2() {
                        @Override
                        public void onResponse(int status, final JSONObject object) {
                            // A failed transport, a null body or a non-zero retcode is dropped
                            // without invoking the callback, so the caller gets no notice of
                            // failure.
                            if (status == 0 && object != null) {
                                if (object.optInt("retcode") == 0) {
                                    HandlerUtils.runOnMainThread(ConfigListenerDispatcher.this, new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onResult(object);
                                        }
                                    });
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while issuing the request are printed and swallowed.
                    e.printStackTrace();
                }
            }
        });

    }
}
