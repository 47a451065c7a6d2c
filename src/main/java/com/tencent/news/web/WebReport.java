/*
 * Sends offline web page telemetry as Beacon events: one event for the load result and one event
 * name for errors, with a detail variant that adds a numeric code and message. Each call builds
 * and reports a fresh event, so no state is kept between calls.
 */
package com.tencent.news.web;

import com.tencent.news.report.beaconreport.BeaconEventBuilder;

public class WebReport {

    /**
     * Error categories sent as the errorType field of both the result and error events.
     */
    public @interface ErrorType {
        int RES_NOT_READY = 0;
        int NOT_QQ_HOST = 1;
        int CONFIG_ERROR = 2;
        int NO_CONFIG = 3;
        int RES_ERROR = 4;
        int CELL_ERROR = 5;
        int ERROR_PATH = 6;
        int RES_FORBID = 7;
        int FALLBACK = 8;
    }

    public static void reportOfflineResult(boolean success, long loadInterval, boolean useOffline, String url,
                                           String resId, @ErrorType int errorType) {
        // Booleans are sent as 1 or 0, and the interval goes under the key loadIntevel.
        new BeaconEventBuilder("boss_report_web_offline")
                .put2("success", success ? 1 : 0)
                .put2("loadIntevel", loadInterval)
                .put2("useOffline", useOffline ? 1 : 0)
                .put2("url", url)
                .put2("resId", resId)
                .put2("errorType", errorType)
                .report();
    }

    public static void reportOfflineError(@ErrorType int errorType, String url, String resId) {
        new BeaconEventBuilder("boss_report_web_offline_error")
                .put2("errorType", errorType)
                .put2("url", url)
                .put2("resId", resId)
                .report();
    }

    public static void reportOfflineErrorDetail(@ErrorType int errorType, String url, String resId, int code, String msg) {
        // Uses the same event name as reportOfflineError, so detailed and plain errors arrive as
        // one event, with detail rows carrying the extra code and msg fields.
        new BeaconEventBuilder("boss_report_web_offline_error")
                .put2("errorType", errorType)
                .put2("url", url)
                .put2("resId", resId)
                .put2("code", code)
                .put2("msg", msg)
                .report();
    }
}
