package com.tencent.highway.hlaccsdk.common.base;

import android.text.TextUtils;

import com.tencent.highway.hlaccsdk.common.platform.PlatformRegistry;
import com.tencent.highway.hlaccsdk.common.platform.clients.SettingSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 平台下发的远程配置：数值配置从设置客户端读取，限定在给定范围内。
 */
public class RemoteConfig2 {

    /**
     * 读取整数配置；缺省或不是整数时取 def，结果限定在 [min, max]
     */
    public static int getConfigInt(String key, int min, int max, int def) {
        int value = def;
        try {
            SettingSource source = PlatformRegistry.getInstance().getSettingsClient();
            String str = source == null ? null : source.getSetting(key, def, null, null, null, null);
            if (!TextUtils.isEmpty(str)) {
                value = Integer.parseInt(str.trim());
            }
        } catch (Throwable t) {
            value = def;
        }
        if (value < min) {
            value = min;
        }
        if (value > max) {
            value = max;
        }
        return value;
    }

    public static int getInt(String key, int min, int max, int def) {
        return getConfigInt(key, min, max, def);
    }

    /**
     * 一份配置：平台返回的 setting 对象（code 之外的每一项按键保存）及其配置版本
     */
    public static class ConfigValues {

        private final Map<String, String> values = new ConcurrentHashMap<String, String>();
        private volatile int confVersion;
        private volatile String json = "";

        /**
         * Replaces the settings with those of jsonStr; text that is not a JSON object throws and
         * leaves the settings as they were.
         */
        public void parse(String jsonStr) {
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            JSONObject obj;
            try {
                obj = new JSONObject(jsonStr);
            } catch (Exception e) {
                throw new IllegalArgumentException("bad settings: " + jsonStr, e);
            }
            // The new settings replace the old ones as a whole.
            values.clear();
            confVersion = 0;
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("code".equals(key)) {
                    continue;
                }
                if ("confVersion".equals(key)) {
                    confVersion = obj.optInt(key);
                    continue;
                }
                values.put(key, obj.optString(key));
            }
            json = jsonStr;
        }

        public void clear() {
            values.clear();
            confVersion = 0;
            json = "";
        }

        public int getConfVersion() {
            return confVersion;
        }

        /** 配置原文（缓存与下发给客户端用），无配置时为空串 */
        public String getJson() {
            return json;
        }

        public String serialize() {
            return getJson();
        }

        /**
         * 取一项配置：mapKey 取其 JSON 对象中的成员；arrKey 取其 JSON 数组中各对象的该字段并以 delimeter 连接。
         * 缺省时取 defaultValues，其为 null 时取 defaultInt。
         */
        public String getSetting(String key, int defaultInt, String delimeter, String mapKey, String arrKey, String defaultValues) {
            String def = defaultValues != null ? defaultValues : String.valueOf(defaultInt);
            String raw = key == null ? null : values.get(key);
            if (raw == null) {
                return def;
            }
            try {
                if (!TextUtils.isEmpty(mapKey)) {
                    JSONObject obj = new JSONObject(raw);
                    return obj.has(mapKey) ? obj.optString(mapKey) : def;
                }
                if (!TextUtils.isEmpty(arrKey)) {
                    JSONArray arr = new JSONArray(raw);
                    StringBuilder sb = new StringBuilder();
                    String sep = delimeter == null ? "," : delimeter;
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject item = arr.optJSONObject(i);
                        if (item == null || !item.has(arrKey)) {
                            continue;
                        }
                        if (sb.length() > 0) {
                            sb.append(sep);
                        }
                        sb.append(item.optString(arrKey));
                    }
                    return sb.length() > 0 ? sb.toString() : def;
                }
            } catch (Exception e) {
                return def;
            }
            return raw;
        }
    }
}
