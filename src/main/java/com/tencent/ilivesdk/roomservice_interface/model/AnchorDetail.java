package com.tencent.ilivesdk.roomservice_interface.model;

/**
 * The anchor of a room: live uid, nickname, head icon and the news user id (suid).
 */
public class AnchorDetail {
    public long liveUid;
    public String nickname;
    public String icon;
    public String suid;

    @Override
    public String toString() {
        return "AnchorDetail{liveUid=" + liveUid + ", nickname=" + nickname + ", suid=" + suid + "}";
    }
}
