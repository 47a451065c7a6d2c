package com.tencent.highway.hlaccsdk.common.base;

/**
 * 调度下发的代理地址
 */
public class ProxyIp {
    public String ip;
    public int port;
    public int type;
    public int protocol;

    @Override
    public String toString() {
        return "ProxyIp{" + "ip='" + ip + '\'' + ", port=" + port + ", type=" + type + ", protocol=" + protocol + '}';
    }
}
