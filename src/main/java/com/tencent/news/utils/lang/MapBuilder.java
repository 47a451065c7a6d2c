/*
 * Builds a String-keyed parameter map through chained calls that each return this builder. put is
 * the filtering path, and putFromSource and putIfDebug feed it. putMap and putAllFrom copy entries
 * straight into the same params HashMap without that filtering. getParams hands out the live map,
 * so later puts are visible to anyone already holding it. Each method first asks
 * PatchRedirectCenter for a redirector and returns that redirector's result when one exists.
 */
package com.tencent.news.utils.lang;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Map的链式操作
 */
public class MapBuilder {
    public Map<String, Object> params;

    public MapBuilder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        params = new HashMap<>();
    }

    public Map<String, Object> getParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 8);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 8, this);
        }
        return params;
    }

    /**
     * The extractor is called with the same key, and its result goes through put. A null or empty
     * result therefore changes nothing, and a null extractor is a no-op.
     */
    public MapBuilder putFromSource(String key, @Nullable ValueExtractor extractor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 3);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 3, this, key, extractor);
        }
        if (extractor != null) {
            put(key, extractor.extract(key));
        }
        return this;
    }

    /**
     * 自动忽略空值以及null，Boolean自动转"1"/"0"，类型安全
     */
    public MapBuilder put(String key, @Nullable Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 2);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 2, this, key, value);
        }
        // Empty or null keys and null values are dropped silently, and any earlier value stored
        // under that key stays.
        if (TextUtils.isEmpty(key) || null == value) {
            return this;
        }

        if ((value instanceof String) && TextUtils.isEmpty((String) value)) {
            return this;
        }

        // Booleans are stored as strings: put("a", true) stores "1" and put("a", false) stores
        // "0".
        if (value instanceof Boolean) {
            value = (Boolean) value ? "1" : "0";
        }

        params.put(key, value);

        return this;
    }

    public MapBuilder putAllFrom(@Nullable MapBuilder anotherBuilder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 4);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 4, this, anotherBuilder);
        }
        if (anotherBuilder != null) {
            // Copies the other builder's entries as they are now, so later changes to that builder
            // are not reflected here.
            this.putMap(anotherBuilder.params);
        }
        return this;
    }

    public MapBuilder putMap(@Nullable Map<String, ?> newParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 5);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 5, this, newParams);
        }
        // Entries are copied as they are, so nulls, empty strings and Booleans are neither
        // filtered nor converted the way put does it. Keys that already exist are overwritten.
        if (newParams == null || CollectionUtils.isEmptyMap(newParams)) {
            return this;
        }
        params.putAll(newParams);
        return this;
    }

    public MapBuilder putIfDebug(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37315, (short) 7);
        if (redirector != null) {
            return (MapBuilder) redirector.redirect((short) 7, this, key, value);
        }
        // Outside debug mode the pair is discarded.
        if (AppUtil.isDebugMode()) {
            put(key, value);
        }
        return this;
    }

    public interface ValueExtractor {
        Object extract(String key);
    }
}
