/*
 * Stand-in for the live SDK's data reporter (the event reports sent to the live report server): it
 * keeps the reporter's common fields and its config; builders collect their fields, and each
 * report goes to the system log with the common fields added; nothing is sent.
 */
package com.tencent.falco.base.datareport;

import android.content.Context;
import android.util.Log;

import com.tencent.falco.base.libapi.datareport.DataReportBuilder;
import com.tencent.falco.base.libapi.datareport.DataReporter;
import com.tencent.falco.base.libapi.datareport.ReportBuilder;
import com.tencent.falco.base.libapi.datareport.ReportBuilderV2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataReporterImpl implements DataReporter {
    public static final String TAG = "DataReporter";

    public Context context;
    public ReporterConfig config;
    public final Map<String, String> params = new ConcurrentHashMap<>();

    public DataReporterImpl() {
    }

    public DataReporterImpl(ReporterConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, String> getParams() {
        return new HashMap<>(params);
    }

    @Override
    public ReportBuilder createReport() {
        return new Report(this);
    }

    @Override
    public ReportBuilderV2 createExtendedBuilder() {
        return new ExtendedReport(this);
    }

    @Override
    public ReportBuilder createLiteBuilder() {
        return new Report(this);
    }

    @Override
    public ReportBuilder createDefaultBuilder() {
        return new Report(this);
    }

    @Override
    public void flushReports() {
    }

    @Override
    public DataReportBuilder createBuilder() {
        return new EventReport(this);
    }

    @Override
    public void putExtraParams(Map<String, String> output) {
        if (output != null) {
            output.putAll(params);
        }
    }

    @Override
    public void reportEvent(String eventId, Map<String, String> output, boolean now) {
        Map<String, String> all = new HashMap<>(params);
        if (output != null) {
            all.putAll(output);
        }
        Log.i(TAG, "report " + eventId + (now ? " (now) " : " ") + all);
    }

    @Override
    public void reportWithParams(boolean now, Map<String, String> output) {
        reportEvent(output == null ? null : output.get("event_id"), output, now);
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
    }

    @Override
    public void clearEventOutput() {
    }

    @Override
    public void onDestroy() {
        context = null;
    }

    /** A report of the plain form: its fields, sent to the reporter it was made by or to another. */
    public static class Report implements ReportBuilder {
        public final DataReporter reporter;
        public final Map<String, String> fields = new HashMap<>();
        public String eventName;
        public boolean enabled = true;
        public int priority;

        public Report(DataReporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public ReportBuilder addKeyValue(String key, String value) {
            fields.put(key, value);
            return this;
        }

        @Override
        public ReportBuilder addKeyValue(String key, long value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public ReportBuilder addKeyValue(String key, int value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public ReportBuilder setEventName(String appKey) {
            eventName = appKey;
            return this;
        }

        @Override
        public ReportBuilder setCategory(String category) {
            return addKeyValue("category", category);
        }

        @Override
        public ReportBuilder setAction(String action) {
            return addKeyValue("action", action);
        }

        @Override
        public ReportBuilder setLabel(String label) {
            return addKeyValue("label", label);
        }

        @Override
        public ReportBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public void setPriority(int priority) {
            this.priority = priority;
        }

        @Override
        public void send() {
            sendTo(reporter);
        }

        @Override
        public void sendTo(DataReporter reporter) {
            if (enabled && reporter != null) {
                reporter.reportEvent(eventName, fields, priority > 0);
            }
        }
    }

    /** A report of the extended form (page, module, action type and their descriptions). */
    public static class ExtendedReport implements ReportBuilderV2 {
        public final DataReporter reporter;
        public final Map<String, String> fields = new HashMap<>();
        public String eventName;
        public boolean enabled = true;
        public boolean realTimeUpload;

        public ExtendedReport(DataReporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public ReportBuilderV2 addKeyValue(String key, String value) {
            fields.put(key, value);
            return this;
        }

        @Override
        public ReportBuilderV2 addKeyValue(String key, long value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public ReportBuilderV2 addKeyValue(String key, int value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public ReportBuilderV2 setEventName(String appKey) {
            eventName = appKey;
            return this;
        }

        @Override
        public ReportBuilderV2 setCategory(String category) {
            return addKeyValue("category", category);
        }

        @Override
        public ReportBuilderV2 setAction(String action) {
            return addKeyValue("action", action);
        }

        @Override
        public ReportBuilderV2 setLabel(String label) {
            return addKeyValue("label", label);
        }

        @Override
        public ReportBuilderV2 setValue(String value) {
            return addKeyValue("value", value);
        }

        @Override
        public ReportBuilderV2 setExtra(String extra) {
            return addKeyValue("extra", extra);
        }

        @Override
        public ReportBuilderV2 setSource(String source) {
            return addKeyValue("source", source);
        }

        @Override
        public ReportBuilderV2 setPage(String page) {
            return addKeyValue("page", page);
        }

        @Override
        public ReportBuilderV2 setPageDesc(String pageDesc) {
            return addKeyValue("page_desc", pageDesc);
        }

        @Override
        public ReportBuilderV2 setModule(String module) {
            return addKeyValue("module", module);
        }

        @Override
        public ReportBuilderV2 setModuleDesc(String moduleDesc) {
            return addKeyValue("module_desc", moduleDesc);
        }

        @Override
        public ReportBuilderV2 setActType(String actType) {
            return addKeyValue("act_type", actType);
        }

        @Override
        public ReportBuilderV2 setActTypeDesc(String actTypeDesc) {
            return addKeyValue("act_type_desc", actTypeDesc);
        }

        @Override
        public ReportBuilderV2 setRealTimeUpload(boolean realTimeUpload) {
            this.realTimeUpload = realTimeUpload;
            return this;
        }

        @Override
        public ReportBuilderV2 setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public void send() {
            sendTo(reporter);
        }

        @Override
        public void sendTo(DataReporter reporter) {
            if (enabled && reporter != null) {
                reporter.reportEvent(eventName, fields, realTimeUpload);
            }
        }
    }

    /** A report of one named event: report(event) sends the collected fields. */
    public static class EventReport implements DataReportBuilder {
        public final DataReporter reporter;
        public final Map<String, String> fields = new HashMap<>();
        public String key;
        public long timestamp;

        public EventReport(DataReporter reporter) {
            this.reporter = reporter;
        }

        @Override
        public DataReportBuilder addKeyValue(String key, String value) {
            fields.put(key, value);
            return this;
        }

        @Override
        public DataReportBuilder addKeyValue(String key, int value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public DataReportBuilder addKeyValue(String key, long value) {
            fields.put(key, String.valueOf(value));
            return this;
        }

        @Override
        public void report(String event) {
            key = event;
            timestamp = System.currentTimeMillis();
            getTask().run();
        }

        @Override
        public Runnable getTask() {
            final String event = key;
            final Map<String, String> copy = new HashMap<>(fields);
            return new Runnable() {
                @Override
                public void run() {
                    if (reporter != null) {
                        reporter.reportEvent(event, copy, false);
                    }
                }
            };
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }
    }
}
