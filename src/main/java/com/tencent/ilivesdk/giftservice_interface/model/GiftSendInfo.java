package com.tencent.ilivesdk.giftservice_interface.model;

/**
 * 一次送礼: 礼物, 连击序号, 及其特效的尺寸时间与优先级
 */
public class GiftSendInfo {
    public int giftId;
    public long effectId;
    public String effectName;
    public long timestamp;
    public long createTime;
    public long startTime;
    public long endTime;
    public int comboIndex;
    public int width;
    public int height;
    public int frameCount;
    public int priority;
    public int level;
}
