package com.tencent.ams.xsad.rewarded;

/**
 * Stand-in for the reward granted by the rewarded-video ad SDK (outside code): its id, value and
 * extra data.
 */
public class RewardItem {

    public String id;

    public int value;

    public String extra;

    @Override
    public String toString() {
        return "RewardItem{id=" + id + ", value=" + value + ", extra=" + extra + "}";
    }
}
