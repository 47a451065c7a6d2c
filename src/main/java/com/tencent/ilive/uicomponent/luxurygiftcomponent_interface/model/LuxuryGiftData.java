package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;

/**
 * One luxury gift to play: who sent it to whom in which room, the gift and its effect.
 */
public class LuxuryGiftData {
    public long uin;
    public String userName;
    public String headKey;
    public String headUrl;
    public long headTimestamp;
    public String businessUid;
    public long playUin;
    public String playName;
    public long roomId;
    public long subRoomId;
    public long giftId;
    public String giftName;
    public int giftType;
    public int giftNum;
    public String giftIcon;
    public int giftTimestamp;
    public String effectId;
    public int effectNum;
    public int effectType;
    public String comboEffectWording;
    public MsgExtInfo msgExtInfo;
}
