package com.tencent.falco.base.libapi.network;

/**
 * 网络状态服务, 另可监听网络的断开与恢复
 */
public interface NetworkService extends NetworkStateService {

    void addListener(NetworkChangeListener listener);

    void removeListener(NetworkChangeListener listener);

    /** 当前有可用的网络 */
    boolean isNetworkAvailable();

    boolean isWifi();
}
