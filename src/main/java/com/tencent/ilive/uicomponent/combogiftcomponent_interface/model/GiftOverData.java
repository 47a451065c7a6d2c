package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;
import com.tencent.ilivesdk.giftservice_interface.model.GiftExtType;
import com.tencent.ilivesdk.giftservice_interface.model.GiftItem;

/**
 * The end of a combo: which sender's combo of which gift ended, and at what count.
 */
public class GiftOverData {
    public long speakerId;
    public String sendNickName;
    public String headUrl;
    public int senderFlag;
    public int senderClientType;
    public boolean isAnonymous;
    public String playName;
    public long giftId;
    public String giftName;
    public String giftIconUrl;
    public int giftType;
    public int infoType;
    public long giftCoins;
    public String giftExtra;
    public GiftExtType giftExtType;
    public GiftItem giftItem;
    public long comboSeq;
    public int sendCount;
    public int sendGiftFrom;
    public String businessUid;
    public MsgExtInfo msgExtInfo;
}
