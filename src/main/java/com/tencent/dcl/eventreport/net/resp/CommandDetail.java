package com.tencent.dcl.eventreport.net.resp;

/** One command: what to do, the push it came with and the time range it covers. */
public class CommandDetail {
    private String cmd;
    private long pushID;
    private Param param;

    public String getCmd() {
        return cmd;
    }

    public long getPushID() {
        return pushID;
    }

    public Param getParam() {
        return param;
    }

    /** The time range of the logs a command asks for. */
    public static class Param {
        private long startTime;
        private long endTime;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
