package com.tencent.ilivesdk.giftservice_interface.model;

/**
 * 礼物的特效资源信息: 礼物资料与特效资源的地址和md5
 */
public class GiftResInfo {
    public int giftId;
    public String giftName;
    public int giftType;
    public int price;
    public String smallIcon;
    public String bigIcon;
    public long timestamp;
    public String resourceUrl;
    public String resourceMd5;
    public String effectId;
    public int effectType;
}
