package com.tencent.dcl.component.eventreportinterface;

/**
 * The time range of a log trace the diagnosis server asked for: the app hands back the log files
 * written between startTime and endTime (milliseconds).
 */
public class DclLogTrace {
    private final long startTime;
    private final long endTime;

    public DclLogTrace(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "DclLogTrace{startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
