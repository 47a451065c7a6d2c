package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;

/**
 * A luxury gift whose animation has finished.
 */
public class LuxuryGiftOverInfo {
    public long giftId;
    public String giftName;
    public int giftType;
    public int sendCount;
    public String sendNickName;
    public long playUin;
    public String playName;
    public String giftIconUrl;
    public String headUrl;
    public String businessUid;
    public MsgExtInfo msgExtInfo;
}
