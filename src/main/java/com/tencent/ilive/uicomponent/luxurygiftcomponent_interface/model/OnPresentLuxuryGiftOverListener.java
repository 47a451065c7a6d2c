package com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model;

/**
 * Hears that a luxury gift's animation has finished.
 */
public interface OnPresentLuxuryGiftOverListener {
    void onPresentLuxuryGiftOver(LuxuryGiftOverInfo overInfo);
}
