package com.tencent.ilive.giftpanelcomponent_interface.callback;

import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;

/**
 * Receives user actions from the panel. DefaultGiftActionListener gives empty bodies for all five.
 */
public interface GiftPanelListener {
    void onGiftClick(GiftEffectInfo effectInfo);

    void onGiftLongPress(GiftEffectInfo effectInfo);

    void onGiftPreview(GiftEffectInfo effectInfo);

    void onTabSelected(int tabId);

    void onPanelClose();
}
