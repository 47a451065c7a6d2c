package com.tencent.ilive.giftpanelcomponent_interface.callback;

/**
 * 礼物面板事件回调
 */
public interface GiftPanelCallback2 {
}
