package com.tencent.ams.xsad.rewarded;

/**
 * Stand-in for the entry singleton of the rewarded-video ad SDK (outside code): no ad engine
 * stands behind it, so the switch the app sets changes nothing.
 */
public class RewardedAdSdk {

    private static final RewardedAdSdk INSTANCE = new RewardedAdSdk();

    public static RewardedAdSdk getInstance() {
        return INSTANCE;
    }

    public void setEnableHippy(boolean enableHippy) {
    }
}
