package com.tencent.ilive.giftpanelcomponent_interface.callbacksimple;

import com.tencent.ilive.giftpanelcomponent_interface.model.GiftItem;

/**
 * What the gift panel tells the room about a gift that the viewer sends.
 */
public interface GiftPanelSimpleCallback {

    void onSendGift(GiftItem giftItem);

    void onResult(int ret);

    void onGiftStart(GiftItem giftItem);

    void onGiftOver(GiftItem giftItem);

    void onNeedAuth();
}
