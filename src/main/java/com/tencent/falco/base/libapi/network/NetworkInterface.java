package com.tencent.falco.base.libapi.network;

/**
 * 按服务接口注册的网络服务
 */
public interface NetworkInterface extends NetworkApi {
}
