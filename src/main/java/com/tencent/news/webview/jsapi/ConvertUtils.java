/*
 * Converts between JSON text and Bundle for JS API parameters, and maps the stored main-account
 * flag to the lowercase names the JS API uses. JSON-to-Bundle copies only top-level keys;
 * Bundle-to-JSON copies the bundle's values into a map and serializes it.
 */
package com.tencent.news.webview.jsapi;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.utils.SLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvertUtils {
    public static Bundle convertJsonStrToBundle(String jsonStr) {
        // Returns null for null or empty input, and also for text that does not parse as a JSON
        // object.
        if (TextUtils.isEmpty(jsonStr)) return null;

        Bundle startBundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator iterator = jsonObject.keys();
            String jsonKey;
            Object object;
            while (iterator.hasNext()) {
                jsonKey = (String) iterator.next();
                object = jsonObject.opt(jsonKey);
                // Each value keeps its type where Bundle has a matching putter; nested objects,
                // arrays and other types go to the last branch as strings, so {"a":{"b":1}} stores
                // "a" as the string {"b":1}.
                if (object instanceof String) {
                    startBundle.putString(jsonKey, (String) object);
                } else if (object instanceof Integer) {
                    startBundle.putInt(jsonKey, (Integer) object);
                } else if (object instanceof Boolean) {
                    startBundle.putBoolean(jsonKey, (Boolean) object);
                } else if (object instanceof Double) {
                    startBundle.putDouble(jsonKey, (Double) object);
                } else if (object instanceof Long) {
                    startBundle.putLong(jsonKey, (Long) object);
                } else {
                    // A JSON null arrives as JSONObject.NULL and is stored as the string "null".
                    startBundle.putString(jsonKey, jsonObject.opt(jsonKey).toString());
                }
            }
            return startBundle;
        } catch (JSONException e) {
            SLog.logException(e);
        }
        return null;
    }

    public static String convertBundleToJsonStr(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            // A null bundle yields "{}".
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        JSONObject object = new JSONObject(map);
        return object.toString();
    }

    /**
     * 转换主账号标志提供给Jsapi
     */
    public static String convertMainAccountForJsApi() {
        String mainAccount = LoginPreferences.getMainAccount();
        // Any other or missing account flag maps to the empty string.
        if ("QQ".equals(mainAccount)) {
            return "qq";
        }
        if ("WX".equals(mainAccount)) {
            return "weixin";
        }
        if ("HUAWEI".equals(mainAccount)) {
            return "huawei";
        }
        if ("PHONE".equals(mainAccount)) {
            return "phone";
        }
        return "";
    }
}
