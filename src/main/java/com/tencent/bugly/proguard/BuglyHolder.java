package com.tencent.bugly.proguard;

/**
 * Holds Bugly's managers once started.
 */
public class BuglyHolder {

    public static volatile UserInfoManager userInfoManager;
}
