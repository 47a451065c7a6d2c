package com.tencent.ams.dynamicwidget.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger;
import com.tencent.ams.dynamicwidget.utils.HttpHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 事件上报基类: events are kept in a SharedPreferences file of their own until a scheduled report
 * takes them, wraps them with the global and business params of the subclass and posts them.
 * Events of a failed post are stored again for the next report.
 */
public abstract class SpEventReporter {
    private static final String TAG = "SpEventReporter";
    private static final String KEY_EVENTS = "events";
    private static final int TIMEOUT_MS = 10000;

    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public final Context context;
    public final String spName;
    /**
     * The events taken by {@link #prepareEvents()} for the report being built.
     */
    public JSONArray events;
    private boolean reportScheduled = false;

    public SpEventReporter(Context context, String spName) {
        this.context = context != null ? context.getApplicationContext() : null;
        this.spName = spName;
    }

    public abstract void scheduleReport();

    public abstract int getType();

    public abstract void reportEvents();

    public abstract JSONObject fillBusinessParams(JSONObject buffer, JSONArray events);

    public abstract JSONObject fillGlobalParams(JSONObject buffer);

    private SharedPreferences getSp() {
        return context != null ? context.getSharedPreferences(spName, Context.MODE_PRIVATE) : null;
    }

    private static JSONArray parseEvents(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONArray(json);
            } catch (Throwable e) {
                DynamicWidgetLogger.INSTANCE.logError(TAG, "parse stored events error.", e);
            }
        }
        return new JSONArray();
    }

    /**
     * Stores the event behind those already waiting and schedules a report.
     */
    public final void saveEvent(JSONObject event) {
        if (event == null) {
            return;
        }
        synchronized (this) {
            SharedPreferences sp = getSp();
            if (sp == null) {
                return;
            }
            JSONArray stored = parseEvents(sp.getString(KEY_EVENTS, null));
            stored.put(event);
            sp.edit().putString(KEY_EVENTS, stored.toString()).apply();
        }
        scheduleReport();
    }

    /**
     * Takes every stored event into {@link #events}, leaving the store empty.
     */
    public final void prepareEvents() {
        synchronized (this) {
            SharedPreferences sp = getSp();
            if (sp == null) {
                events = null;
                return;
            }
            events = parseEvents(sp.getString(KEY_EVENTS, null));
            sp.edit().remove(KEY_EVENTS).apply();
        }
    }

    /**
     * Puts events back into the store, ahead of those saved since they were taken.
     */
    private void restoreEvents(JSONArray taken) {
        if (taken == null || taken.length() == 0) {
            return;
        }
        synchronized (this) {
            SharedPreferences sp = getSp();
            if (sp == null) {
                return;
            }
            JSONArray stored = parseEvents(sp.getString(KEY_EVENTS, null));
            JSONArray merged = new JSONArray();
            for (int i = 0; i < taken.length(); i++) {
                merged.put(taken.opt(i));
            }
            for (int i = 0; i < stored.length(); i++) {
                merged.put(stored.opt(i));
            }
            sp.edit().putString(KEY_EVENTS, merged.toString()).apply();
        }
    }

    /**
     * Runs {@link #reportEvents()} after the delay in seconds; a report already waiting is not
     * scheduled twice.
     */
    public final void scheduleReportDelayed(long delaySeconds) {
        synchronized (this) {
            if (reportScheduled) {
                return;
            }
            reportScheduled = true;
        }
        SCHEDULER.schedule(new Runnable() {
            @Override
            public void run() {
                synchronized (SpEventReporter.this) {
                    reportScheduled = false;
                }
                try {
                    reportEvents();
                } catch (Throwable e) {
                    DynamicWidgetLogger.INSTANCE.logError(TAG, "report events error.", e);
                }
            }
        }, Math.max(0L, delaySeconds), TimeUnit.SECONDS);
    }

    /**
     * A request to the url whose body is the global params with the taken events added as the
     * business params; null when the body cannot be built.
     */
    public final ReportRequest buildRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        JSONObject body = fillGlobalParams(new JSONObject());
        body = fillBusinessParams(body, events);
        if (body == null) {
            return null;
        }
        ReportRequest request = new ReportRequest(url);
        request.body = body.toString();
        return request;
    }

    /**
     * Posts the request on this thread, tried once plus its retry count; when it fails the taken
     * events are stored again.
     */
    public final void sendRequest(ReportRequest request) {
        if (request == null) {
            return;
        }
        JSONArray taken = events;
        byte[] data = request.body != null ? request.body.getBytes(StandardCharsets.UTF_8) : null;
        String rsp = HttpHelper.INSTANCE.postJsonWithRetry(request.url, data, TIMEOUT_MS, request.retryTimes + 1);
        if (rsp == null) {
            DynamicWidgetLogger.INSTANCE.logWarning(TAG, "report failed, events kept: " + getType());
            restoreEvents(taken);
        }
    }
}
