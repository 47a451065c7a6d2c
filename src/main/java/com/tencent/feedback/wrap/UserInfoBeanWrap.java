package com.tencent.feedback.wrap;

/**
 * A launch the host hands to CrashReportWrap for upload.
 */
public class UserInfoBeanWrap {

    public String userId;
    public long startTime;
    public String processName;
    public boolean coldStart;

    public boolean getColdStart() {
        return coldStart;
    }
}
