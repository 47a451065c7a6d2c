/*
 * Answers typed config lookups by delegating to a ConfigCenter that is built in onCreate. init
 * must come before onCreate, because the ConfigServiceContext it stores is handed to the
 * ConfigCenter constructor at that point. Every lookup and onDestroy dereference configCenter, so
 * they must follow onCreate.
 */
package com.tencent.ilivesdk.liveconfigservice;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ilivesdk.liveconfigservice.impl.ConfigCenter;
import com.tencent.ilivesdk.liveconfigservice.impl.LiveConfigUtils;
import com.tencent.ilivesdk.liveconfigservice_interface.ConfigServiceContext;
import com.tencent.ilivesdk.liveconfigservice_interface.LiveConfigServiceInterface;

import org.json.JSONObject;

public class LiveConfigServiceImpl implements LiveConfigServiceInterface {
    public ConfigCenter configCenter;
    public ConfigServiceContext listener;

    public LiveConfigServiceImpl() {
    }

    @Override
    public void init(ConfigServiceContext listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Context context) {
        configCenter = new ConfigCenter(context, listener);
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void removeKey(String key) {
        // Passes the key to ConfigCenter.handleLoginSuccess, which reloads all data when the user
        // model's uid differs from the current uid, then forwards the value to the update handler.
        configCenter.handleLoginSuccess(key);
    }

    @Override
    public String getString(String key, String def) {
        String config = configCenter.getConfigStringOrDefault(key, def);
        return config;
    }

    @Override
    public JSONObject getJson(String key) {
        return configCenter.getConfigJson(key);
    }

    @Override
    public int getInt(String key, int def) {
        // The raw string is parsed here, not by the center. "42" returns 42, while an empty or
        // missing value, or text such as "1.5" that parseInt rejects, falls back to def.
        String config = configCenter.getConfigString(key);
        if (TextUtils.isEmpty(config)) {
            return def;
        }
        try {
            return Integer.parseInt(config);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            LiveConfigUtils.logError("LiveConfigService", "getInt-> Exception = " + e.toString());
        }
        return def;
    }

    @Override
    public int getIntForSection(String menu, String key, int def) {
        // Treats menu as a key whose value is a JSON object. def is returned when that object is
        // missing or unparsable, or when it has no entry for key.
        JSONObject jsonObject = getJson(menu);
        if (jsonObject == null) {
            return def;
        } else {
            return jsonObject.optInt(key, def);
        }
    }

    @Override
    public void onDestroy() {
        // configCenter stays non-null after release, but release clears the shared static context
        // that the center works with.
        configCenter.release();
    }
}
