package com.tencent.ilivesdk.giftservice_interface.model;

/**
 * 一个礼物的H264特效资源已就绪
 */
public interface H264GiftResListener {
    void onGiftRes(GiftResInfo res);
}
