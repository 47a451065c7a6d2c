package com.tencent.news.report.monitor;

import com.tencent.news.log.LogFacade;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the app's list requests, so a request and its log lines can be matched.
 */
public final class ReportMonitor {

    private static final String TAG = "ReportMonitor";

    private static final AtomicInteger reportId = new AtomicInteger();

    private ReportMonitor() {
    }

    /** The next request number of this run, from 1. */
    public static int nextReportId() {
        return reportId.incrementAndGet();
    }

    public static void log(String msg) {
        LogFacade.info(TAG, msg);
    }
}
