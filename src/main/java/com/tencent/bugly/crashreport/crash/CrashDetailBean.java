package com.tencent.bugly.crashreport.crash;

/**
 * One crash or caught exception as Bugly reports it.
 */
public class CrashDetailBean {

    public int type;
    public long crashTime;
    public String processName;
    public String threadName;
    public String exceptionType;
    public String exceptionMessage;
    public String stack;
}
