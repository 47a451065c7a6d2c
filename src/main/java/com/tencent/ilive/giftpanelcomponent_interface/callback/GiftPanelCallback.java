package com.tencent.ilive.giftpanelcomponent_interface.callback;

/**
 * 礼物面板打开关闭回调
 */
public interface GiftPanelCallback {
    /**
     * 礼物面板打开回调
     */
    void onOpen();

    /**
     * 礼物面板关闭回调
     */
    void onDismiss();
}
