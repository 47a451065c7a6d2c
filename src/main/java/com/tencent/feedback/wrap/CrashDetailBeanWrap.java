package com.tencent.feedback.wrap;

/**
 * A crash or caught exception the host hands to CrashReportWrap for upload.
 */
public class CrashDetailBeanWrap {

    public int type;
    public long crashTime;
    public String processName;
    public String threadName;
    public String exceptionType;
    public String exceptionMessage;
    public String stack;
}
