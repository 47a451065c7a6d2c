package com.tencent.ams.xsad.rewarded;

/**
 * Stand-in for the entry singleton of the rewarded-video ad SDK (outside code): keeps the switch
 * the app sets; no ad engine stands behind it.
 */
public class RewardedAdSdk {

    private static final RewardedAdSdk INSTANCE = new RewardedAdSdk();

    private boolean enableHippy;

    public static RewardedAdSdk getInstance() {
        return INSTANCE;
    }

    public void setEnableHippy(boolean enableHippy) {
        this.enableHippy = enableHippy;
    }

    public boolean isEnableHippy() {
        return enableHippy;
    }
}
