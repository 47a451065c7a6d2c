/*
 * Holds the settings for custom event reporting: the allowed event names, how many events make a
 * batch, how long events wait before being cached, and limits for dimensions and metrics.
 * parsePluginConfig lets the base class parse the common fields, then reads events, batch and
 * interval, and limits from the same JSON object. An absent key keeps the current value, and a
 * negative number falls back to its default. update copies every field from another instance, and
 * copy uses it to build a separate duplicate.
 */
package com.tencent.rmonitor.metrics.event;

import android.text.TextUtils;

import com.tencent.rmonitor.base.config.data.PluginConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * CustomEvent 配置
 */
public class CustomEventConfig extends PluginConfig {

    static final String PLUGIN_NAME = "custom_event";

    private static final String KEY_BATCH_LENGTH = "batch_length";
    private static final String KEY_CACHE_INTERVAL_SECOND = "cache_interval_second";
    private static final String KEY_DIMENSIONS_LIMIT = "dimensions_limit";
    private static final String KEY_METRICS_LIMIT = "metrics_limit";
    private static final String KEY_EVENTS = "events";

    public static final int DEFAULT_BATCH_LENGTH = 20;
    /**
     * Five minutes in milliseconds (300000); cacheIntervalSecond stores it divided by 1000, giving
     * 300.
     */
    public static final long DEFAULT_CACHE_INTERVAL = 5 * 60 * 1000L;
    private static final int DEFAULT_DIMENSIONS_LIMIT = 50;
    private static final int DEFAULT_METRICS_LIMIT = 50;

    public final ArrayList<String> eventNames = new ArrayList<>();
    public int batchLength = DEFAULT_BATCH_LENGTH;
    public long cacheIntervalSecond = DEFAULT_CACHE_INTERVAL / 1000;

    /**
     * 默认维度限制
     */
    public int dimensionsLimit = 50;

    /**
     * 默认指标限制
     */
    public int metricsLimit = 50;

    public CustomEventConfig(String pluginName) {
        super(pluginName, true, 100*1000, 1.0F);
    }

    @Override
    public void parsePluginConfig(JSONObject pluginObj) {
        if (pluginObj == null) {
            return;
        }

        // 先解析插件基础数据
        super.parsePluginConfig(pluginObj);

        // The first Throwable ends parsing and is swallowed, so fields parsed before it keep their
        // new values. For example, if parseEvents throws, batch, interval and limits are left
        // unchanged.
        try {
            parseEvents(pluginObj);

            parseBatchAndInterval(pluginObj);

            parseLimits(pluginObj);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public PluginConfig copy() {
        // Built through update, so eventNames gets its own copy of the entries instead of sharing
        // the source list.
        CustomEventConfig config = new CustomEventConfig(name);
        config.update(this);
        return config;
    }

    @Override
    public void update(PluginConfig config) {
        super.update(config);

        // When config is some other PluginConfig subclass, only the base fields are copied.
        if (config instanceof CustomEventConfig) {
            CustomEventConfig config2 = (CustomEventConfig) config;
            // 需要做一次深拷贝
            eventNames.clear();
            eventNames.addAll(config2.eventNames);

            // 其它基础类型直接拷贝
            batchLength = config2.batchLength;
            cacheIntervalSecond = config2.cacheIntervalSecond;

            dimensionsLimit = config2.dimensionsLimit;
            metricsLimit = config2.metricsLimit;
        }
    }

    public int getBatchLength() {
        return batchLength;
    }

    public long getCacheIntervalMillis() {
        // Example: the default 300 seconds becomes 300000 ms; the multiplication is done in long.
        return cacheIntervalSecond * 1000L;
    }

    public int getDimensionsLimit() {
        return dimensionsLimit;
    }

    public int getMetricsLimit() {
        return metricsLimit;
    }

    /**
     * 判断是否允许有效的事件名称
     */
    public boolean isEventAllowed(String eventName) {
        // Null or empty names are rejected before the lookup. Matching is exact and
        // case-sensitive, through ArrayList.contains.
        if (TextUtils.isEmpty(eventName)) {
            return false;
        }
        return eventNames.contains(eventName);
    }

    public final void parseEvents(JSONObject pluginObj) throws JSONException {
        if (!pluginObj.has(KEY_EVENTS)) {
            return;
        }

        // A present key whose value is not an array gives null and leaves the old list untouched.
        // An empty array clears all names.
        JSONArray eventsArray = pluginObj.optJSONArray(KEY_EVENTS);
        if (eventsArray != null) {
            eventNames.clear();
            for (int i = 0; i < eventsArray.length(); i++) {
                String eventName = eventsArray.getString(i);
                // Empty strings are skipped, so an array holding only empty names leaves the list
                // empty.
                if (!TextUtils.isEmpty(eventName)) {
                    eventNames.add(eventName);
                }
            }
        }
    }

    /**
     * 解析批量长度与缓存时间间隔
     */
    public final void parseBatchAndInterval(JSONObject pluginObj) {
        if (pluginObj.has(KEY_BATCH_LENGTH)) {
            // Only negative values are replaced: 0 is kept as it is, while -5 becomes 20.
            int batchLength = pluginObj.optInt(KEY_BATCH_LENGTH, DEFAULT_BATCH_LENGTH);
            this.batchLength = batchLength < 0
                   ? DEFAULT_BATCH_LENGTH
                   : batchLength;
        }

        if (pluginObj.has(KEY_CACHE_INTERVAL_SECOND)) {
            // Same rule in seconds: -1 becomes 300, and 60 stays 60.
            long cacheIntervalSecond = pluginObj.optLong(
                    KEY_CACHE_INTERVAL_SECOND, DEFAULT_CACHE_INTERVAL / 1000);
            this.cacheIntervalSecond = cacheIntervalSecond < 0
                    ? DEFAULT_CACHE_INTERVAL / 1000
                    : cacheIntervalSecond;
        }
    }

    /**
     * 解析各个维度/指标的限制
     */
    public final void parseLimits(JSONObject pluginObj) {
        // Negative limits fall back to 50; zero is accepted.
        if (pluginObj.has(KEY_DIMENSIONS_LIMIT)) {
            int dimensionsLimit = pluginObj.optInt(
                    KEY_DIMENSIONS_LIMIT, DEFAULT_DIMENSIONS_LIMIT);
            this.dimensionsLimit = dimensionsLimit < 0
                    ? DEFAULT_DIMENSIONS_LIMIT
                    : dimensionsLimit;
        }

        if (pluginObj.has(KEY_METRICS_LIMIT)) {
            int metricsLimit = pluginObj.optInt(
                    KEY_METRICS_LIMIT, DEFAULT_METRICS_LIMIT);
            this.metricsLimit = metricsLimit < 0
                    ? DEFAULT_METRICS_LIMIT
                    : metricsLimit;
        }
    }
}
