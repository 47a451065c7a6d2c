package com.tencent.rmonitor.launch;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The monitor's record of one app launch: named spans (start and end on the elapsed-realtime clock,
 * with their parent span), the tags the app adds, and the moment the app reported itself fully
 * launched. Spans and tags after the full launch are not recorded any more.
 */
public class AppLaunchMonitor {

    private static final AppLaunchMonitor INSTANCE = new AppLaunchMonitor();

    private final Map<String, Span> spans = new LinkedHashMap<>();
    private final List<String> tags = new ArrayList<>();
    private long fullLaunchTime;

    public static AppLaunchMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void spanStart(String spanName, String parentSpanName) {
        if (spanName == null || fullLaunchTime > 0) {
            return;
        }
        spans.put(spanName, new Span(spanName, parentSpanName, SystemClock.elapsedRealtime()));
    }

    public synchronized void spanEnd(String spanName) {
        Span span = spanName == null ? null : spans.get(spanName);
        if (span != null && span.endTime == 0) {
            span.endTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void addTag(String tag) {
        if (tag != null && fullLaunchTime == 0 && !tags.contains(tag)) {
            tags.add(tag);
        }
    }

    public synchronized void reportAppFullLaunch() {
        if (fullLaunchTime == 0) {
            fullLaunchTime = SystemClock.elapsedRealtime();
        }
    }

    /** One named span of the launch. */
    static final class Span {
        final String name;
        final String parent;
        final long startTime;
        long endTime;

        Span(String name, String parent, long startTime) {
            this.name = name;
            this.parent = parent;
            this.startTime = startTime;
        }
    }
}
