package com.tencent.falco.base.libapi.network;

/**
 * 网络服务, 带宿主回调
 */
public interface NetworkApi extends NetworkService {

    void setCallback(NetworkCallback callback);
}
