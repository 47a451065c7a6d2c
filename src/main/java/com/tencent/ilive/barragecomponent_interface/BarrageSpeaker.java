package com.tencent.ilive.barragecomponent_interface;

/**
 * Who sent a barrage message: the user's uid, business uid and level.
 */
public class BarrageSpeaker {
    public long uid;
    public String businessUid;
    public int level;

    public BarrageSpeaker(long uid, String businessUid, int level) {
        this.uid = uid;
        this.businessUid = businessUid;
        this.level = level;
    }
}
