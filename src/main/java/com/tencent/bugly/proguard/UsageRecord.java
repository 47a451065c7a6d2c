package com.tencent.bugly.proguard;

/**
 * One use of a watched resource: when it started and ended, and which of the tracker's checks have
 * already reported it.
 */
public class UsageRecord {
    public long startTime;
    public long endTime;
    public boolean collected;
    public boolean durationCollected;
    public boolean countCollected;

    public UsageRecord(long startTime) {
        this.startTime = startTime;
    }
}
