package com.tencent.falco.base.libapi.network;

/**
 * 宿主对网络服务的回调: 每次网络变化后通知宿主
 */
public interface NetworkCallback {

    default void onNetworkChange(boolean connected, boolean isWifi) {
    }
}
