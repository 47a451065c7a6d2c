package com.tencent.qqlive.tvkplayer.api;

import java.util.Map;

/**
 * The app's own channel for the player's report events; once set, the player sends its events
 * through it instead of its beacon reporter.
 */
public interface ITVKBeaconDataReporter {

    void trackCustomKVEvent(String appKey, String eventCode, Map<String, String> eventData);
}
