package com.tencent.falco.base.libapi.network;

/**
 * 网络连通变化的监听
 */
public interface NetworkChangeListener {

    /**
     * @param closed    网络已断开
     * @param reachable 当前有可用的网络
     */
    void onNetworkChange(boolean closed, boolean reachable);
}
