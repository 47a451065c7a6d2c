package com.tencent.ilive.giftpanelcomponent_interface.callback;

/**
 * 礼物面板事件回调
 */
public interface GiftPanelCallback2 {
    /** The app went to the background. */
    default void onPause() {
    }

    /** The app came back to the foreground. */
    default void onResume() {
    }
}
