package com.tencent.ilive.giftpanelcomponent_interface.callback;

import com.tencent.ilive.giftpanelcomponent_interface.model.GiftEffectInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.GiftSendInfo;
import com.tencent.ilive.giftpanelcomponent_interface.model.PresentResult;

/**
 * Receives user actions from the panel. DefaultGiftActionListener gives empty bodies for all five.
 */
public interface GiftPanelListener {
    void onGiftClick(GiftEffectInfo effectInfo);

    void onGiftLongPress(GiftEffectInfo effectInfo);

    void onGiftPreview(GiftEffectInfo effectInfo);

    void onTabSelected(int tabId);

    void onPanelClose();

    /** A send is ready to go out (the combo panel's send button). */
    default void onGiftSendPrepared(GiftSendInfo sendInfo) {
    }

    /** A send went out from the panel. */
    default void onGiftSent(GiftSendInfo sendInfo) {
    }

    /** A send's animation was reported. */
    default void onGiftSendReport(GiftSendInfo sendInfo) {
    }

    /** The balance does not cover a gift of that price. */
    default void onBalanceInsufficient(int price) {
    }

    /** The viewer chose to get real-name certified, which sending needs. */
    default void onRealNameCertClick() {
    }

    /** A send succeeded. */
    default void onPresentSuccess(PresentResult result) {
    }

    /** A send failed. */
    default void onPresentFailed(PresentResult result) {
    }
}
