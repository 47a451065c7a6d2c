/*
 * Contract for reporters fed player events by id. It pairs a per-event handler type with a
 * listener that receives finished JSON reports.
 */
package com.tencent.qqlive.tvkplayer.report.quality.feitian;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface FeitianReporter {
    void onPlayEvent(int eventId, @NonNull PlayerEvent ev);

    interface PlayEventHandler {
        void handle(PlayerEvent ev);
    }

    interface ReportListener {
        void onReportEvent(int eventId, @NonNull JSONObject jsonObject);
    }
}
