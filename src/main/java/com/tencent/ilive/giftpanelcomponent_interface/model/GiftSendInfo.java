package com.tencent.ilive.giftpanelcomponent_interface.model;

import android.graphics.PointF;

/**
 * One send from the panel: the sender, the room, the gift and how many of it, for the send and its
 * report.
 */
public class GiftSendInfo {
    public long userId;
    public String nickname;
    public String avatarUrl;
    public int level;
    public int userType;
    public long fromSourceId;
    public long toSourceId;
    public int fromSourceType;
    public int toSourceType;
    public long roomId;
    public long anchorId;
    public int giftId;
    public String giftName;
    public int sendSource;
    public String smallIconUrl;
    public String bigIconUrl;
    public long startTime;
    public int count;
    public int unitCount;
    public int totalCount;
    public int fromType;
    public long balance;
    public PointF anchorPosition;
}
