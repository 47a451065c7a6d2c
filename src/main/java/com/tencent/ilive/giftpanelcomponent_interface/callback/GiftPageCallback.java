package com.tencent.ilive.giftpanelcomponent_interface.callback;

/**
 * Told when the viewer turns to the panel's backpack page.
 */
public interface GiftPageCallback {
    void onBackpackPageSelected();
}
