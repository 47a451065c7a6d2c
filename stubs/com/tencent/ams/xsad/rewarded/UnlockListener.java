package com.tencent.ams.xsad.rewarded;

/**
 * Stand-in for the unlock status that the app hands back to the rewarded-video ad SDK (outside
 * code): the reward's id, value and extra, and whether it is unlocked.
 */
public class UnlockListener {

    public String id;

    public int value;

    public String extra;

    public boolean unlocked;
}
