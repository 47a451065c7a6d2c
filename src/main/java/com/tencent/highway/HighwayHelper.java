package com.tencent.highway;

import com.tencent.highway.utils.UploadLog2;

/**
 * Switches and tracing of the upload channel that the transactions read.
 */
public final class HighwayHelper {

    /** Whether transactions report their flow (error flow, endpoints) to the report service. */
    public static volatile boolean reportEnabled = true;

    private HighwayHelper() {
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    /** Writes a step of a transaction's life to the trace log. */
    public static void trace(String msg) {
        UploadLog2.logDebug("BDH_TRACE", 1, msg);
    }
}
