package com.tencent.ilive.uicomponent.combogiftcomponent_interface.model;

/**
 * Told when a combo has finished showing.
 */
public interface OnPresentOverGiftListener {
    void onPresentOverGiftData(GiftOverData giftOverData);
}
