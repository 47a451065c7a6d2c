/*
 * Keeps the cloud settings the platform returns. It loads them from a per-app preferences cache on
 * creation, reports their version in each request, applies or clears them from the reply, and
 * pushes the resulting JSON to the client callback. The cache load and the pushes are posted to
 * the AppContext handler, while fillRequest and onResponse run on the manager's request thread.
 */
package com.tencent.highway.hlaccsdk.common.platform.handlers;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.AppContext;
import com.tencent.highway.hlaccsdk.common.base.RemoteConfig2.ConfigValues;
import com.tencent.highway.hlaccsdk.common.utils.HLAccLog;
import com.tencent.news.utils.sp.DefaultSpHelper;

import org.json.JSONObject;

public class SettingsHandler implements PlatformHandler, Refreshable {
    private static final String KEY_CONTENT_STRING = "HLAcc_cloud_param_content";
    private static final String TAG = "SettingHandler";
    /**
     * Parsed settings shared by the cache load, the request version and the reply handling.
     */
    public final ConfigValues settings = new ConfigValues();

    @Override
    public void refresh() {
        pushSettings();
    }

    @Override
    public String getName() {
        return "settings";
    }

    @Override
    public void fillRequest(JsonParams params) {
        params.put("confVersion", this.settings.getConfVersion());
    }

    @Override
    public void onResponse(JSONObject jsonRsp) {
        try {
            String jsonStr = jsonRsp.optString("setting");
            // optString turns a nested object into its JSON text. An absent key gives an empty
            // string and a JSON null gives "null", and both are ignored.
            if (!TextUtils.isEmpty(jsonStr) && !jsonStr.equals("null")) {
                HLAccLog.debug(TAG, "onHttpRsp jsonStr:" + jsonStr);
                // Code 0 replaces and caches the settings, and 1 clears them and empties the
                // cache. Any other value, including a missing code read as -1, leaves them
                // unchanged.
                int ret = jsonRsp.optJSONObject("setting").optInt("code", -1);
                if (ret == 0) {
                    HLAccLog.debug(TAG, "update setting..");
                    this.settings.parse(jsonStr);
                    writeCache(this.settings.getJson());
                    pushSettings();
                } else if (ret == 1) {
                    HLAccLog.debug(TAG, "clear client setting..");
                    this.settings.clear();
                    writeCache("");
                    pushSettings();
                } else {
                    HLAccLog.debug(TAG, "retCode:" + ret + " just abandon setting..");
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void pushSettings() {
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    String config = SettingsHandler.this.settings.getJson();
                    PlatformManager.getInstance().getCallback().saveSetting(config, "");
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: app id 7 in a debug build gives
     * HLAcc_Cloud_Param_Content_7_for_SettingsHandler_test, so debug and release caches stay
     * apart.
     */
    public final String buildCacheKey() {
        StringBuilder append = new StringBuilder().append("HLAcc_Cloud_Param_Content_").append(AppContext.getAppId()).append("_for_SettingsHandler");
        String str = AppContext.isDebug() ? "_test" : "";
        return append.append(str).toString();
    }

    public final void writeCache(String data) {
        // commit writes synchronously, so the cache is updated before the settings are pushed.
        SharedPreferences.Editor editor = DefaultSpHelper.getSharedPreferences(AppContext.getContext(), buildCacheKey(), 0).edit();
        editor.putString(KEY_CONTENT_STRING, data);
        editor.commit();
    }

    public SettingsHandler() {
        AppContext.getHandler().post(new Runnable() {
            @Override
            public void run() {
                String jsonData = DefaultSpHelper.getSharedPreferences(AppContext.getContext(), SettingsHandler.this.buildCacheKey(), 0).getString(SettingsHandler.KEY_CONTENT_STRING, "");
                HLAccLog.verbose(SettingsHandler.TAG, "loadLocal jsonData:" + jsonData);
                // A cache that fails to parse is emptied so it is not parsed again on the next
                // start.
                if (!TextUtils.isEmpty(jsonData)) {
                    try {
                        SettingsHandler.this.settings.parse(jsonData);
                    } catch (Throwable t) {
                        t.printStackTrace();
                        SettingsHandler.this.writeCache("");
                    }
                }
            }
        });
    }
}
