package com.tencent.falco.base.libapi.network;

/**
 * 网络类型变化的监听
 */
public interface NetworkStateListener {

    /**
     * @param lowBandwidth 当前无网络或只有弱网(2G)
     * @param isWifi       当前连的是WiFi
     */
    void onNetworkChange(boolean lowBandwidth, boolean isWifi);
}
