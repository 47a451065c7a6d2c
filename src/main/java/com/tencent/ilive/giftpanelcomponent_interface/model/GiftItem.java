package com.tencent.ilive.giftpanelcomponent_interface.model;

import android.graphics.PointF;

/**
 * A gift that the viewer sends from the panel: sender, receiver, the gift and its combo.
 */
public class GiftItem {
    public long senderUin;
    public String senderName;
    public String senderHeadUrl;
    public int senderClientType;
    public String businessUid;
    public String benefitName;
    public long benefitUin;
    public String playName;
    public long playUin;
    public long giftId;
    public String giftName;
    public int giftType;
    public String smallIcon;
    public String giftIconUrl;
    public int count;
    public PointF comboPointF;
    public long comboSeq;
    public int fromType;
}
