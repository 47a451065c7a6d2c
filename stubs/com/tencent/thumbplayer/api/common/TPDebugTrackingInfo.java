package com.tencent.thumbplayer.api.common;

/**
 * Stand-in of the player SDK's debug tracking record: which step of the engine it marks (its id)
 * and when the step happened (ms since 1970, and ms since the device booted).
 */
public class TPDebugTrackingInfo {

    private final int trackingInfoID;
    private final long timeSince1970Ms;
    private final long elapsedTimeSinceBootMs;

    public TPDebugTrackingInfo(int trackingInfoID, long timeSince1970Ms, long elapsedTimeSinceBootMs) {
        this.trackingInfoID = trackingInfoID;
        this.timeSince1970Ms = timeSince1970Ms;
        this.elapsedTimeSinceBootMs = elapsedTimeSinceBootMs;
    }

    public long getElapsedTimeSinceBootMs() {
        return elapsedTimeSinceBootMs;
    }

    public int getTrackingInfoID() {
        return trackingInfoID;
    }

    public long getTimeSince1970Ms() {
        return timeSince1970Ms;
    }
}
