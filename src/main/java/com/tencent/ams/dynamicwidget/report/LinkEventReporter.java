/*
 * Records link events as JSON objects and later uploads them as a batch. reportEvent hands its
 * arguments to addEvent, which builds the object with buildEvent and buildBizParams and passes it
 * to the inherited saveEvent. reportEvents calls the inherited prepareEvents and then checks the
 * inherited events array, building and sending a request only when that array has items. The
 * overrides fillGlobalParams and fillBusinessParams fill a payload with app and network fields and
 * with the numbered events array.
 */
package com.tencent.ams.dynamicwidget.report;

import android.content.Context;

import com.tencent.ams.dsdk.utils.DynamicUtils;
import com.tencent.ams.dynamicwidget.AdSdkConfig;
import com.tencent.ams.dynamicwidget.report.utils.NetworkUtils2;
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链路事件的上报
 */
public class LinkEventReporter extends SpEventReporter {

    public LinkEventReporter(Context context) {
        super(context, "MW_LINK_EVENT_SP");
    }

    @Override
    public void scheduleReport() {
        scheduleReportDelayed(120L);
    }

    @Override
    public int getType() {
        return 5;
    }

    /**
     * 构造事件对象
     *
     * @param ei            事件id
     * @param vl            事件相关参数 int类型
     * @param ext           事件相关参数 Object类型
     * @param bizExtraKeys  业务参数key
     * @param bizExtraParam 业务参数value
     * @return 事件的JSON对象
     */
    public final JSONObject buildEvent(int ei, int vl, Object ext, String[] bizExtraKeys, Object[] bizExtraParam) {
        JSONObject event = new JSONObject();
        try {
            event.put("ei", ei);
            // Integer.MIN_VALUE is the "no value" marker for vl: vl=0 is written as "vl":0, while
            // MIN_VALUE leaves the key out.
            if (vl != Integer.MIN_VALUE) {
                event.put("vl", vl);
            }
            if (ext != null) {
                event.put("ext", ext);
            }
            // ts is the time the event is built, not the time it is uploaded.
            long currentTSinMS = System.currentTimeMillis();
            event.put("ts", currentTSinMS);

            // buildBizParams returns null for null or empty arrays, and the length check also
            // drops an empty result, so "biz" appears only with at least one pair.
            JSONObject bizExtraJson = buildBizParams(bizExtraKeys, bizExtraParam);
            if (bizExtraJson != null && bizExtraJson.length() > 0) {
                event.put("biz", bizExtraJson);
            }
        } catch (JSONException e) {
            DynamicWidgetLogger.INSTANCE.logError("LinkReporter", "build event error.", e);
        }
        return event;
    }

    /**
     * Pairs keys with values by index and drops the extra entries of the longer array, e.g. keys
     * {"a","b","c"} with values {1,2} give {"a":1,"b":2}.
     */
    public final JSONObject buildBizParams(String[] bizExtraKeys, Object[] bizExtraParams) {
        if (bizExtraKeys == null || bizExtraKeys.length == 0
                || bizExtraParams == null || bizExtraParams.length == 0) {
            return null;
        }
        JSONObject extraJson = new JSONObject();
        try {
            int minLength = Math.min(bizExtraKeys.length, bizExtraParams.length);
            for (int i = 0; i < minLength; i++) {
                // A JSONException here, such as for a null key, ends the loop; pairs already put
                // stay in the result.
                extraJson.put(bizExtraKeys[i], bizExtraParams[i]);
            }
        } catch (JSONException e) {
            DynamicWidgetLogger.INSTANCE.logError("LinkReporter", "put biz value error.", e);
        }
        return extraJson;
    }

    /**
     * 添加事件
     */
    public final void addEvent(int ei, int vl, Object ext, String[] bizExtraKeys, Object[] bizExtraParam) {
        JSONObject event = buildEvent(ei, vl, ext, bizExtraKeys, bizExtraParam);
        DynamicWidgetLogger.INSTANCE.logInfo("LinkReporter", "addEvent, event: " + event);
        // Only stores the event; nothing is sent until reportEvents runs.
        saveEvent(event);
    }

    /**
     * 执行实际的上报
     */
    @Override
    public void reportEvents() {
        DynamicWidgetLogger.INSTANCE.logDebug("LinkReporter", "doReport");
        prepareEvents();
        // The check reads the inherited events field after prepareEvents; a null or empty array
        // ends the report without building a request.
        if (events == null || events.length() == 0) {
            DynamicWidgetLogger.INSTANCE.logInfo("LinkReporter", "events is empty. no need to report.");
            return;
        }
        ReportRequest request = buildRequest("https://reports.example/link_event");
        // buildRequest may give null, and then nothing is sent.
        if (request != null) {
            sendRequest(request);
        }
    }

    /**
     * 为事件添加序号
     *
     * @param events 事件数组
     */
    public final void fillEventsSeq(JSONArray events) {
        DynamicWidgetLogger.INSTANCE.logInfo("LinkReporter", "fillEventsSeq, events: " + events);
        if (events == null) {
            return;
        }
        int eventsLen = events.length();
        // seq is the array index and overwrites any earlier seq, so three events get 0, 1 and 2;
        // the catch is per element, so a bad element is skipped and the rest are still numbered.
        for (int i = 0; i < eventsLen; ++i) {
            try {
                JSONObject eventJson = events.getJSONObject(i);
                eventJson.put("seq", i);
            } catch (Throwable e) {
                DynamicWidgetLogger.INSTANCE.logError("LinkReporter", "put seq error.", e);
            }
        }
    }

    @Override
    public JSONObject fillBusinessParams(JSONObject buffer, JSONArray events) {
        // The events array is numbered in place, so the caller's array is changed; with null
        // events the buffer is returned without an "events" key.
        if (buffer == null) {
            buffer = new JSONObject();
        }
        if (events != null) {
            try {
                fillEventsSeq(events);
                buffer.put("events", events);
            } catch (Throwable e) {
                DynamicWidgetLogger.INSTANCE.logError("LinkReporter", "fill business params error.", e);
            }
        }
        return buffer;
    }

    @Override
    public JSONObject fillGlobalParams(JSONObject buffer) {
        try {
            if (buffer == null) {
                buffer = new JSONObject();
            }

            // pkg and av are written only with a context, but context is passed to
            // getNetworkTypeCode in every case.
            if (context != null) {
                buffer.put("pkg", DynamicUtils.getPackageName());
                buffer.put("av", DynamicUtils.getAppVersion());
            }
            buffer.put("os", 2);
            buffer.put("sdk_st", AdSdkConfig.INSTANCE.getRetryCount());

            int ct = NetworkUtils2.getNetworkTypeCode(context);
            buffer.put("ct", ct);

        } catch (Throwable e) {
            DynamicWidgetLogger.INSTANCE.logError("LinkReporter", "fill global params error.", e);
        }

        return buffer;
    }

    /**
     * 上报事件的API方法
     *
     * @param ei            事件id
     * @param vl            事件相关参数 int类型
     * @param ext           事件相关参数 Object类型
     * @param bizExtraKeys  业务参数key
     * @param bizExtraParam 业务参数value
     */
    public void reportEvent(int ei, int vl, Object ext, String[] bizExtraKeys, Object[] bizExtraParam) {
        // Public entry point: it only logs and queues the event through addEvent.
        DynamicWidgetLogger.INSTANCE.logDebug("LinkReporter", "reportEvent eventId: " + ei);
        addEvent(ei, vl, ext, bizExtraKeys, bizExtraParam);
    }
}
