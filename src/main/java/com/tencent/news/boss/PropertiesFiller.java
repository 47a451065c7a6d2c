/*
 * Copies a map of extras into a new PropertiesSafeWrapper, skipping blank keys and turning null
 * values into empty strings. Nothing is done when the key or the map is empty.
 */
package com.tencent.news.boss;

import android.text.TextUtils;

import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;

import java.util.Map;
import java.util.Properties;

/**
 * Properties设置工具类
 * 设置key-value 时，需要保证value不能为空
 */
public class PropertiesFiller {

    public static final void fillProperties(String key, Map<String, String> extras) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (extras == null || extras.isEmpty())  return;

        Properties properties = new PropertiesSafeWrapper();

        for (Map.Entry<String, String> entry : extras.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();

            if (TextUtils.isEmpty(k)) {
                continue;
            }
            // Values are converted with nullToEmpty because a plain Properties, being a Hashtable,
            // rejects null values.
            properties.put(k, StringUtil.nullToEmpty(v));
        }
    }
}
