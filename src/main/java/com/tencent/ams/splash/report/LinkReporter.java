/*
 * A singleton reporter for link events, stored under LINK_EVENT_SP and started with the interval
 * and retry count from SplashConfig. Each report call builds one event object with the event id,
 * an optional vl flag, an optional ext, a timestamp and a biz object of paired keys and values,
 * then appends it through fillIntoBody. Order-based calls put the order's three identifiers ahead
 * of any caller keys, and some calls also trigger an immediate send instead of waiting for the
 * periodic worker. When sending, events are numbered by position and posted under "events"
 * alongside package, version and network fields.
 */
package com.tencent.ams.splash.report;

import android.annotation.TargetApi;
import android.os.Build;

import com.tencent.ams.adcore.report.AdCoreReportEvent;
import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.data.TadOrder;
import com.tencent.ams.splash.service.SplashConfig;
import com.tencent.ams.splash.utility.TadUtil;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkReporter extends AbsBusinessReporter {
    private static final String TAG = "LinkReporter";

    /**
     * A holder class, so the instance is created on first use of getInstance, and class
     * initialization makes that creation happen only once.
     */
    public static class InstanceHolder {
        public static final LinkReporter INSTANCE = new LinkReporter();

        public static LinkReporter getInstance() {
            return INSTANCE;
        }
    }

    public static final String[] ORDER_KEYS = new String[] {"aid", "traceid", "view_id"};

    public LinkReporter() {
        super("LINK_EVENT_SP");
    }

    public static LinkReporter getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public int getMaxRetryCount() {
        return SplashConfig.getInstance().getLinkReportRetryCount();
    }

    @Override
    public void start() {
        startWithInterval(SplashConfig.getInstance().getLinkReportInterval());
    }

    @Override
    public JSONObject fillGlobalParams(JSONObject currentParams) {
        try {
            if (currentParams == null) {
                currentParams = new JSONObject();
            }
            // Package and version name are added only once the shared context is set.
            if (AdCoreUtils.CONTEXT != null) {
                currentParams.put("pkg", AdCoreSystemUtil.getPackageName());
                currentParams.put("av", AdCoreSystemUtil.getAppVersionName());
            }
            currentParams.put("os", 2);
            currentParams.put("sdk_st", 7);

            currentParams.put("ct", TadUtil.refreshNetStatus());
        } catch (Throwable e) {
            SLog.e(TAG, "fill global params error.", e);
        }
        return currentParams;
    }

    @Override
    public JSONObject fillBusinessParams(JSONObject global, JSONArray body) {
        if (global == null) {
            global = new JSONObject();
        }
        if (body != null) {
            try {
                // Numbers the events in place, then attaches that same array under "events".
                fillEventsSeq(body);
                global.put("events", body);
            } catch (Throwable e) {
                SLog.e(TAG, "fill business params error.", e);
            }
        }
        return global;
    }

    /**
     * Joins two arrays; when either is null, the other array itself is returned without copying.
     * The result takes the runtime type of first, so second's elements must fit it. For example,
     * ORDER_KEYS plus {"deeplink_scene"} gives {"aid","traceid","view_id","deeplink_scene"}.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public <T> T[] concatArrays(T[] first, T[] second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }

        int firstLen = first.length;
        int secondLen = second.length;
        T[] result = Arrays.copyOf(first, firstLen + secondLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);
        return result;
    }
    
    /**
     * Records the order event with vl 1 and no biz fields, then sends right away.
     */
    public void reportOrderEvent(TadOrder order, int eventId){
        reportEvent(order, eventId, 1, null, null, null);
        scheduleImmediately();
    }

    public void reportEvent(TadOrder tadOrder, int eventId, int eventFlag,
        Object ext, String[] bizKeys, Object[] bizValues) {
        // Keys and values line up by position: the three order identifiers come first, followed by
        // the caller's fields.
        sendEvent(eventId, eventFlag, ext, concatArrays(ORDER_KEYS, bizKeys), concatArrays(getOrderParams(tadOrder), bizValues));
    }

    public void reportEventWithBiz(TadOrder order, int eventId,
                           String[] bizKeys, Object[] bizValues) {
        reportEvent(order, eventId, 1, null, bizKeys, bizValues);
        scheduleImmediately();
    }

    public void reportEventWithExt(TadOrder order, int eventId, Object ext,
            String[] bizKeys, Object[] bizValues) {
        // Integer.MIN_VALUE leaves out vl. There is no immediate send, so the event waits for the
        // periodic worker.
        reportEvent(order, eventId, Integer.MIN_VALUE, ext, bizKeys, bizValues);
    }

    public void reportEventById(int eventId, Object ext, String[] bizKeys, Object[] bizValues) {
        SLog.d(TAG, "eventId: " + eventId);
        // No order identifiers are added here; biz holds only the caller's pairs.
        sendEvent(eventId, Integer.MIN_VALUE, ext, bizKeys, bizValues);
    }

    public void sendEvent(int eventId, int eventFlag,
                          Object ext, String[] bizKeys, Object[] bizValues) {
        addEvent(eventId, eventFlag, ext, bizKeys, bizValues);
    }

    /**
     * A null order yields three empty strings, so the order keys are still present in biz.
     */
    public final Object[] getOrderParams(TadOrder tadOrder) {
        String oid = "";
        String traceId = "";
        String convViewId = "";
        if (tadOrder != null) {
            oid = tadOrder.oid;
            traceId = tadOrder.traceId;
            convViewId = tadOrder.convViewId;
        }
        return new Object[] {oid, traceId, convViewId};
    }

    /**
     * seq is the index in the array being posted; for example, three events get 0, 1 and 2. An
     * element that is not an object is logged and skipped.
     */
    public final void fillEventsSeq(JSONArray events) {
        SLog.i(TAG, "fillEventsSeq, events: " + events);
        if (events == null) {
            return;
        }
        int length = events.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject event = events.getJSONObject(i);
                event.put("seq", i);
            } catch (Throwable e) {
                SLog.e(TAG, "put seq error.", e);
            }
        }
    }

    public final void addEvent(int eventId, int eventFlag,
                            Object ext, String[] bizKeys, Object[] bizValues) {
        JSONObject event = buildEventJson(eventId, eventFlag, ext, bizKeys, bizValues);
        SLog.i(TAG, "addEvent, event: " + event);
        fillIntoBody(event);
    }

    public final JSONObject buildEventJson(int eventId, int eventFlag,
                        Object ext, String[] bizKeys, Object[] bizValues) {
        JSONObject event = new JSONObject();
        try {
            event.put("ei", eventId);
            // Integer.MIN_VALUE marks "no flag", so vl is omitted rather than sent with that
            // value.
            if (eventFlag != Integer.MIN_VALUE) {
                event.put("vl", eventFlag);
            }
            if (ext != null) {
                event.put("ext", ext);
            }
            event.put("ts", System.currentTimeMillis());
            JSONObject bizJson = buildBizJson(bizKeys, bizValues);
            if (bizJson != null && bizJson.length() > 0) {
                event.put("biz", bizJson);
            }
        } catch (JSONException e) {
            SLog.e(TAG, "build event error.", e);
        }

        return event;
    }

    /**
     * Pairs entries up to the length of the shorter array, so extra keys or values are dropped;
     * for example, three keys and two values give two entries. Returns null when either side is
     * null or empty, and the event then has no biz key.
     */
    public final JSONObject buildBizJson(String[] bizKeys, Object[] bizValues) {
        if (bizKeys == null || bizKeys.length == 0
                || bizValues == null || bizValues.length == 0) {
            return null;
        }
        JSONObject bizJson = new JSONObject();
        try {
            int minLength = Math.min(bizKeys.length, bizValues.length);
            for (int i = 0; i < minLength; i++) {
                bizJson.put(bizKeys[i], bizValues[i]);
            }
        } catch (JSONException e) {
            SLog.e(TAG, "put biz value error.", e);
        }
        return bizJson;
    }

    @Override
    public void doReport() {
        SLog.d(TAG, "doReport");

        // Runs the inherited stored-event report first, then sends the current buffer.
        doEventReportFromSp();

        // Read without the lock for an early exit; toPostBody checks again under the lock.
        JSONArray events = body;
        if (events == null || events.length() == 0) {
            SLog.i(TAG, "events is empty. no need to report.");
            return;
        }

        AdCoreReportEvent reportEvent = buildReportEvent(SplashConfig.getInstance().getLinkReportUrl());
        if (reportEvent != null) {
            doEventReport(reportEvent);
        }
    }
}
