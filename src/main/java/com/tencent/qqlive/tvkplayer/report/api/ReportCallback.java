/*
 * Declares a single flush callback; implementers decide what flushing does.
 */
package com.tencent.qqlive.tvkplayer.report.api;

public interface ReportCallback {
    void flush();
}
