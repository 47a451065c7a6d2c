package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

/**
 * Receives a luxury gift whose H264 animation resource has been fetched.
 */
public interface OnFetchH264ResListener {
    void onFetchH264Res(LuxuryGiftInfo giftInfo);
}
