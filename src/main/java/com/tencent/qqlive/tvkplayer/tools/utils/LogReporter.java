package com.tencent.qqlive.tvkplayer.tools.utils;

import com.tencent.qqlive.tvkplayer.report.api.TVKBeaconReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the player's log of an abnormal play to be collected: it sends a log-report event with
 * the log index (which case it was) and the definition that played.
 */
public class LogReporter {

    private static final String TAG = "TVKLogReporter";
    private static final String EVENT_CODE = "player_log_report";

    public void reportLog(String logIndex, String definition) {
        Logger2.info(TAG, "reportLog, logIndex:" + logIndex + ", definition:" + definition);
        Map<String, String> eventData = new HashMap<>();
        eventData.put("log_index", logIndex == null ? "" : logIndex);
        eventData.put("definition", definition == null ? "" : definition);
        TVKBeaconReporter.sendEvent(EVENT_CODE, eventData);
    }
}
