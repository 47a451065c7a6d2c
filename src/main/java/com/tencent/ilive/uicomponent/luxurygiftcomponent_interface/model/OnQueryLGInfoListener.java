package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

/**
 * Receives a luxury gift's configuration.
 */
public interface OnQueryLGInfoListener {
    void onGetLuxuryGiftInfo(LuxuryGiftInfo giftInfo);
}
