/*
 * Collects custom events into one pending report and sends it when the batch fills or the app goes
 * to the background. addEvent builds a report on demand, with an event_infos array in its
 * attributes, and appends to that array. Until the batch count is reached, one delayed task writes
 * the pending report to the local cache. reportEvent detaches the pending report before uploading
 * it, so the next addEvent starts a fresh one. start and stop toggle the running flag, the
 * background callback and the registration with CustomEventManager, and start also reads the
 * current config.
 */
package com.tencent.rmonitor.metrics.event;

import android.app.Application;

import com.tencent.bugly.common.meta.UserMeta;
import com.tencent.bugly.common.reporter.builder.ReportDataBuilder;
import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.bugly.common.reporter.data.ReportStrategy;
import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.data.PluginConfig;
import com.tencent.rmonitor.base.db.ReportDataCache;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.plugin.monitor.RMonitorPlugin;
import com.tencent.rmonitor.base.reporter.ReporterConfig;
import com.tencent.rmonitor.common.lifecycle.ActivityLifecycleHelper;
import com.tencent.rmonitor.common.lifecycle.SimpleLifecycleCallback;
import com.tencent.rmonitor.common.logger.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自定义事件上报监控
 */
public class CustomEventMonitor extends RMonitorPlugin {

    private static final String TAG = "RMonitor_CustomEvent";

    public boolean running = false;
    public SimpleLifecycleCallback lifecycleCallback = null;

    /**
     * 上报缓存数据
     */
    public ReportData cachedReportData = null;
    /**
     * Appended to in place; when the report was built, this array was put into the attributes
     * JSONObject by reference.
     */
    public JSONArray cachedEvents = null;

    public CustomEventConfig config = null;

    /**
     * Non-null while a cache write is queued, which keeps at most one delayed task pending.
     */
    public Runnable cacheTask = null;

    @Override
    public String getPluginName() {
        return CustomEventConfig.PLUGIN_NAME;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        Logger.INSTANCE.d(TAG, "start CustomEventMonitor");
        running = true;

        // 切到后台时上报
        if (lifecycleCallback == null) {
            // Created once and reused across restarts, so stop can unregister the same instance.
            lifecycleCallback = new SimpleLifecycleCallback() {
                @Override
                public void onBackground() {
                    reportEvent("onBackground");
                }
            };
        }

        ActivityLifecycleHelper.register(lifecycleCallback);

        PluginConfig pluginConfig = ConfigProxy.INSTANCE.getConfig().getPluginConfig(CustomEventConfig.PLUGIN_NAME);
        // If the config is missing or of another type, config keeps its previous value, possibly
        // null, and the getters then fall back to defaults.
        if (pluginConfig instanceof CustomEventConfig) {
            config = (CustomEventConfig) pluginConfig;
        }

        CustomEventManager.getInstance().setMonitorEnabled(this, true);
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        Logger.INSTANCE.d(TAG, "stop CustomEventMonitor");
        running = false;

        if (lifecycleCallback != null) {
            ActivityLifecycleHelper.unregister(lifecycleCallback);
        }

        CustomEventManager.getInstance().setMonitorEnabled(this, false);
    }

    public CustomEventConfig getConfig() {
        return config;
    }

    public boolean isEventAllowed(String eventName) {
        return (config != null) && config.isEventAllowed(eventName);
    }

    /**
     * 添加自定义事件
     */
    public void addEvent(JSONObject eventParamObj) {
        if (eventParamObj == null) {
            return;
        }

        ReportData reportData = cachedReportData;
        JSONArray events = cachedEvents;
        // If either half is missing, a new report is built; both fields are then written back
        // together.
        if (reportData == null || events == null) {
            // 新增缓存
            try {
                Application app = BaseInfo.app;
                UserMeta userMeta = BaseInfo.userMeta;
                // 构建上报数据
                JSONObject params
                        = ReportDataBuilder.makeParam(app, "metric",
                        "custom_event", userMeta);
                // With null params nothing new is built, the fields are rewritten with the values
                // read above, and the event is dropped unless events was already non-null.
                if (params == null) {
                    Logger.INSTANCE.d(TAG, "add event fail for params is null.");
                } else {
                    JSONObject dataAttributes = ReportDataBuilder.makeAttributes();
                    events = new JSONArray();
                    dataAttributes.put("event_infos", events);

                    params.put("Attributes", dataAttributes);
                    reportData = new ReportData(userMeta.uin, 1, "custom_event", params);
                }
            } catch (Throwable e) {
                Logger.INSTANCE.d(TAG, "add event fail for " + e.getMessage());
            }

            cachedEvents = events;
            cachedReportData = reportData;
        }

        if (events != null) {
            try {
                events.put(eventParamObj);
            } catch (Throwable ignored) {
            }

            // With the default batch of 20, the 20th event triggers an immediate report, while the
            // first 19 only schedule a cache write. A configured batch of 0 reports on every
            // event.
            if (events.length() >= getBatchCount()) {
                reportEvent("meet_batch_count");
            } else {
                scheduleCache();
            }
        }
    }

    public void scheduleCache() {
        // A queued task is not rescheduled, so the delay counts from the first uncached event, not
        // from the latest one.
        if (cacheTask != null) {
            return;
        }

        cacheTask = new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the fields when it runs, so it caches whatever report is pending at
                    // that moment; if reportEvent has already detached it, nothing is written.
                    JSONArray cacheEvent = cachedEvents;
                    ReportData cacheData = cachedReportData;
                    if (cacheData != null && cacheEvent != null) {
                        Logger.INSTANCE.d(TAG, "cacheEvents, cacheEvent: " + cacheEvent.length());
                        new ReportDataCache().updateReportDataToCache(cacheData);
                    }
                } catch (Throwable ignored) {
                }
                // Cleared after running so that a later addEvent can schedule a new write.
                cacheTask = null;
            }
        };
        ReporterConfig.INSTANCE.postDelayed(cacheTask, getCacheIntervalMillis());
    }

    public int getBatchCount() {
        if (config == null) {
            return CustomEventConfig.DEFAULT_BATCH_LENGTH;
        }
        return config.getBatchLength();
    }

    public long getCacheIntervalMillis() {
        if (config == null) {
            // This default is already in milliseconds (300000), unlike the config's seconds field.
            return CustomEventConfig.DEFAULT_CACHE_INTERVAL;
        }
        return config.getCacheIntervalMillis();
    }

    /**
     * 上报数据
     */
    public void reportEvent(String reason) {
        JSONArray cacheEvent = cachedEvents;
        ReportData cacheData = cachedReportData;

        // Clearing the fields before the upload sends events added afterwards into a new report.
        cachedEvents = null;
        cachedReportData = null;

        if (cacheData != null && cacheEvent != null) {
            try {
                Logger.INSTANCE.d(TAG, "reportEvent, reason: " + reason
                            + ", event_count: " + cacheEvent.length());

                // The upload strategy is set to UPLOAD_ANY before reportNow. Any failure is
                // swallowed, and the detached events are not restored.
                cacheData.getReportStrategy()
                        .setUploadStrategy(ReportStrategy.UploadStrategy.UPLOAD_ANY);
                ReporterConfig.INSTANCE.reportNow(cacheData, null);
            } catch (Throwable ignored) {
            }
        }
    }

}
