package com.tencent.ilive.barragecomponent_interface;

/**
 * A gift shown as barrage: the sender (nickname, avatar), the gift (id, type, name, icon) and how
 * many were sent. A blind-box gift is marked as such. When showNickname is set, nickname is shown
 * after the sender as well.
 */
public class GiftBarrageInfo {
    public int giftType;
    public String headUrl;
    public String sendNickName;
    public long giftId;
    public String giftName;
    public String giftIconUrl;
    public int sendCount;
    public boolean isBlindBox;
    public int blindBoxType;
    public boolean showNickname;
    public String nickname;
}
