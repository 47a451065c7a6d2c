package com.tencent.bugly.crashreport.biz;

/**
 * One launch of the app as Bugly reports it (for its user and launch counts).
 */
public class UserInfoBean {

    public String userId;
    public long startTime;
    public String processName;
    public boolean coldStart;
}
