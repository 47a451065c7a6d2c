/*
 * Validates custom events (a name, numeric metrics and string dimensions), turns them into JSON
 * and routes them by a three-valued state: 0 unset, 1 disabled, 2 enabled. addEvent is the entry
 * point: it rejects events while disabled, builds the entry through buildValidEvent, calls
 * refreshMonitorState only while the state is still unset, and then hands the entry to
 * dispatchEvent. While the state is unset, entries wait in pendingEvents, up to 1000 of them. When
 * setMonitorEnabled decides the state, it either flushes them to the monitor or clears them. The
 * monitor also supplies the dimension and metric limits, with a fallback of 50 each.
 */
package com.tencent.rmonitor.metrics.event;

import android.text.TextUtils;

import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.base.reporter.ReporterConfig;
import com.tencent.rmonitor.common.logger.Logger;
import com.tencent.rmonitor.manager.PluginManager;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;

public class CustomEventManager {
    /**
     * Created lazily by getInstance with double-checked locking; volatile makes other threads see
     * the fully constructed object.
     */
    public volatile static CustomEventManager instance;
    /**
     * Set by the first refreshMonitorState call that finds the config not ready, using
     * System.currentTimeMillis; it starts the 30-minute window after which the state is forced to
     * disabled.
     */
    public long sessionStartTime = 0; // 尽量记录会话起始时间，再加一个30分钟的控制
    public volatile int state = 0; // 0:未设置，1: 关闭，2: 开启
    /**
     * Non-null only while enabled, because setMonitorEnabled sets it together with state.
     */
    public CustomEventMonitor monitor = null;
    /**
     * Holds entries built while the state is 0; dispatchEvent caps it at 1000, and
     * flushPendingEvents or clearPendingEvents empties it.
     */
    public final ConcurrentLinkedQueue<JSONObject> pendingEvents = new ConcurrentLinkedQueue<>();

    public static CustomEventManager getInstance() {
        if (instance == null) {
            synchronized (CustomEventManager.class) {
                if (instance == null) {
                    instance = new CustomEventManager();
                }
            }
        }
        return instance;
    }

    public final boolean dispatchEvent(String event_name, JSONObject entry) {
        boolean res = false;
        // When enabled, the monitor's isEventAllowed decides, and a disallowed event returns false
        // and is dropped.
        if (2 == state) {
            // 以CustomEventMonitor的isEventAllowed为准
            if (monitor != null && monitor.isEventAllowed(event_name)) {
                monitor.addEvent(entry);
                res = true;
            }
        } else if (1 == state) {
            // custom event监控关闭，清理缓存
            clearPendingEvents();
        } else if (0 == state) {
            // 未设置状态时先缓存，最多1000条
            try {
                // Once 1000 entries are buffered, further events return false and are dropped
                // rather than replacing older ones.
                if (pendingEvents.size() < 1000) {
                    res = pendingEvents.offer(entry);
                }
            } catch (Throwable th) {
                // nothing to do
            }
            // 状态可能在缓存期间已被设置，需再次转发或清理
            if (2 == state) {
                flushPendingEvents();
            } else if (1 == state) {
                clearPendingEvents();
            }
        }
        return res;
    }

    /**
     * A null map counts as valid. Otherwise it fails if it has more entries than the limit (by
     * default 50, so 51 fail), if any key is empty or longer than 64 characters, or if any value
     * is empty or longer than 256 characters; the first bad entry ends the check.
     */
    public boolean checkDimensions(Map<String, String> dimensions) {
        if (null == dimensions) {
            return true;
        }

        if (dimensions.size() > getMaxDimensions()) {
            Logger.INSTANCE.d("RMonitor_CustomEvent",
                    String.format("size of dimensions is over limit {%d}", dimensions.size()));
            return false;
        }

        for (Map.Entry<String, String> entry : dimensions.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key) || key.length() > 64) {
                Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("key{%s} is invalid", key));
                return false;
            }
            String value = entry.getValue();
            if (TextUtils.isEmpty(value) || value.length() > 256) {
                Logger.INSTANCE.d("RMonitor_CustomEvent",
                        String.format("value{%s} of key{%s} is invalid", value, key));
                return false;
            }
        }
        return true;
    }

    /**
     * Keys follow the same 1 to 64 character rule as dimensions, and every value must be a
     * non-null finite double, because Android's org.json rejects NaN and infinite numbers when
     * they are put into a JSONObject.
     */
    public boolean checkMetrics(Map<String, Double> metrics) {
        if (null == metrics) {
            return true;
        }
        if (metrics.size() > getMaxMetrics()) {
            Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("size of metrics is over limit {%d}", metrics.size()));
            return false;
        }
        for (Map.Entry<String, Double> entry : metrics.entrySet()) {
            String key = entry.getKey();
            if (TextUtils.isEmpty(key) || key.length() > 64) {
                Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("key{%s} is invalid", key));
                return false;
            }
            Double value = entry.getValue();
            if (null == value) {
                Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("value of key{%s} is null", key));
                return false;
            }
            if (value.isInfinite() || value.isNaN()) {
                Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("value of key{%s} is invalid", key));
                return false;
            }
        }
        return true;
    }

    /**
     * Once the reporter config is ready, the state is decided by whether the "custom_event" plugin
     * is a CustomEventMonitor. Until then, each call starts or checks a 30-minute timer instead.
     */
    public final void refreshMonitorState() {
        if (ReporterConfig.INSTANCE.isConfigReady()) {
            QAPMMonitorPlugin plugin = PluginManager.INSTANCE.getPlugin("custom_event", false);
            if (plugin instanceof CustomEventMonitor) {
                setMonitorEnabled((CustomEventMonitor) plugin, true);
            } else {
                setMonitorEnabled(null, false);
            }
        } else {
            // 如果插件不可用的情况下，需要实现一个额外的逻辑：避免缓存在队列中的数据因为一
            // 直不可用而一直堆叠的情况
            if (sessionStartTime == 0) {
                sessionStartTime = System.currentTimeMillis();
            }
            // Example: a first call at time T sets sessionStartTime to T; a call at T plus 31
            // minutes exceeds 1,800,000 ms, so the state becomes disabled and buffered events are
            // dropped; Math.abs also catches a clock that moved backwards by that much.
            if (Math.abs(System.currentTimeMillis() - sessionStartTime) > 30 * 60 * 1000) {
                // 一次会话超过30分钟了还没开启或者设置为关闭
                // 这里把状态设置为1，之后就不用每次都刷新了
                setMonitorEnabled(null, false);
            }
        }
    }

    public final void clearPendingEvents() {
        try {
            if (pendingEvents.size() > 0) {
                pendingEvents.clear();
            }
        } catch (Throwable th) {
            // nothing to do
        }
    }

    /**
     * Uses the monitor's config only when a monitor is set; while the state is 0 or 1, validation
     * uses 50 even if the config would later allow a different limit.
     */
    public int getMaxDimensions() {
        if (null != monitor) {
            CustomEventConfig config = monitor.getConfig();
            if (null != config) {
                return config.getDimensionsLimit();
            }
        }
        return 50;
    }

    public int getMaxMetrics() {
        if (null != monitor) {
            CustomEventConfig config = monitor.getConfig();
            if (null != config) {
                return config.getMetricsLimit();
            }
        }
        return 50;
    }

    /**
     * Returns null for any invalid input, which addEvent treats as a rejection; the event name
     * must be 1 to 64 characters.
     */
    public final JSONObject buildValidEvent(long time, String event_name,
                                       Map<String, Double> metrics,
                                       Map<String, String> dimensions) {
        if (TextUtils.isEmpty(event_name) || event_name.length() > 64) {
            Logger.INSTANCE.d("RMonitor_CustomEvent",
                    String.format("event_name{%s} is invalid", event_name));
            return null;
        }
        if (!checkMetrics(metrics)) {
            return null;
        }
        if (!checkDimensions(dimensions)) {
            return null;
        }
        return createEventJson(time, event_name, metrics, dimensions);
    }

    // 调用入口：刷新状态，校验数据有效性，添加到本地或者事件队列
    public boolean addEvent(long time, String event_name,
                            Map<String, Double> metrics,
                            Map<String, String> dimensions) {
        // While disabled, events are rejected before any validation or JSON work.
        if (1 == state) {
            return false;
        }
        JSONObject entry = buildValidEvent(time, event_name, metrics, dimensions);
        if (null == entry) {
            return false;
        }
        // Only the unset state triggers a refresh, so once the state is 1 or 2 the config and
        // plugin are not looked up again for each event.
        if (state == 0) { // 只有刚开始才去触发
            refreshMonitorState();
        }
        // dispatchEvent reads state again, which the refresh just above may have changed.
        boolean ret = dispatchEvent(event_name, entry);
        if (ret) {
            Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("event_name{%s} is appended/cached.", event_name));
        } else {
            Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("event_name{%s} is discarded.", event_name));
        }
        return ret;
    }

    /**
     * Drains the queue with poll and discards events the monitor disallows; if an exception
     * occurs, the drain stops quietly and the remaining entries stay queued.
     */
    public final void flushPendingEvents() {
        if (null == monitor) {
            return;
        }
        try {
            while (!pendingEvents.isEmpty()) {
                JSONObject entry = pendingEvents.poll();
                String event_name = entry.optString("event_name");
                // 只转发监控允许的事件
                if (monitor.isEventAllowed(event_name)) {
                    monitor.addEvent(entry);
                }
            }
        } catch (Throwable th) {
            // nothing to do
        }
    }

    /**
     * Builds an object with event_name, event_time_in_ms and optional metrics and dimensions
     * objects, leaving out the key for a null map. For example, time 1000, name login and metrics
     * {cost: 12.5} give {"event_name":"login","event_time_in_ms":1000,"metrics":{"cost":12.5}}. If
     * a put throws, the partly filled object is still returned.
     */
    public JSONObject createEventJson(long time, String event_name,
                                      Map<String, Double> metrics,
                                      Map<String, String> dimensions) {
        JSONObject entry = null;
        try {
            entry = new JSONObject();

            entry.put("event_name", event_name);
            entry.put("event_time_in_ms", time);

            if (null != metrics) {
                JSONObject metricsJson = new JSONObject();
                for(Map.Entry<String, Double> item : metrics.entrySet()) {
                    metricsJson.put(item.getKey(), item.getValue());
                }
                entry.put("metrics", metricsJson);
            }
            if (null != dimensions) {
                JSONObject diemnsionsJson = new JSONObject();
                for(Map.Entry<String, String> item : dimensions.entrySet()) {
                    diemnsionsJson.put(item.getKey(), item.getValue());
                }
                entry.put("dimensions", diemnsionsJson);
            }
        } catch (Throwable th) {
            // nothing to do
        }
        return entry;
    }

    // 状态变化，需要刷新缓存数据到内存中
    public void setMonitorEnabled(CustomEventMonitor monitor, boolean enabled) {
        if (enabled) {
            this.monitor = monitor;

            state = 2;

            // Events buffered during the unset phase reach the monitor here; dispatchEvent checks
            // state again after offering, which covers events queued while this runs.
            flushPendingEvents();
            Logger.INSTANCE.d("RMonitor_CustomEvent","custom event monitor is enabled.");
        } else {
            this.monitor = null;

            state = 1;

            clearPendingEvents();
            Logger.INSTANCE.d("RMonitor_CustomEvent","custom event monitor is disabled.");
        }
        Logger.INSTANCE.d("RMonitor_CustomEvent", String.format("custom event monitor's state is %d", state));
    }
}
