package com.tencent.ilivesdk.giftservice_interface.model;

import com.tencent.falco.base.libapi.channel.helper.MsgExtInfo;

/**
 * A gift message of the room: who sent which gift to whom, and where it stands in its combo.
 * messageType 4 is a gift sent, 5 the end of a combo.
 */
public class GiftMessage {
    public int messageType;
    public int giftType;
    public GiftExtType giftExtType;
    public long senderUin;
    public String senderNickName;
    public int senderClientType;
    public String businessUid;
    public String headUrl;
    /**
     * The sender's head key, as the server sends it (UTF-8).
     */
    public byte[] headKeyBytes;
    public long headTimestamp;
    public long playUin;
    public String playName;
    public long roomId;
    public long subRoomId;
    public long giftId;
    public String giftName;
    public String giftIconUrl;
    public int giftNum;
    public long sendTimestamp;
    public long comboSeq;
    public int comboCount;
    public int sendGiftFrom;
    public MsgExtInfo msgExtInfo;
    /**
     * The gift drawn from a blind box, when the gift is one.
     */
    public GiftItem blindBoxGiftInfo;

    /**
     * The message's identifying fields, for the log.
     */
    public String getTraceInfo() {
        return "messageType=" + messageType + ", giftType=" + giftType + ", giftId=" + giftId
                + ", giftNum=" + giftNum + ", senderUin=" + senderUin + ", playUin=" + playUin
                + ", roomId=" + roomId + ", comboSeq=" + comboSeq + ", comboCount=" + comboCount;
    }
}
