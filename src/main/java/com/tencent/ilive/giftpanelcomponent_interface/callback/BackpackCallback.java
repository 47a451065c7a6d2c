package com.tencent.ilive.giftpanelcomponent_interface.callback;

/**
 * Told when the recharge page that the panel opened is closed.
 */
public interface BackpackCallback {
    default void onClose() {
    }
}
