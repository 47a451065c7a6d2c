/*
 * Plain holder for one log trace request: the command type, the push ID as a string, and a Param
 * carrying start and end times as longs. LogTraceHandler fills it from a CommandDetail and passes
 * it to the registered callback; no field is checked or validated here.
 */
package com.tencent.dcl.eventreport.action;

public class LogTrace {
    private String insType;
    private Param param;
    private String pushID;

    public String getInsType() {
        return insType;
    }

    public Param getParam() {
        return param;
    }

    public String getPushID() {
        return pushID;
    }

    public void setInsType(String insType) {
        this.insType = insType;
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public void setPushID(String pushID) {
        this.pushID = pushID;
    }

    public static class Param {
        private long endTime;
        private long startTime;

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
