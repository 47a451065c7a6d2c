package com.tencent.highway.hlaccsdk.common.base;

/**
 * 调度下发的接入地址，带一个代理地址
 */
public class AccessIp {
    public String ip;
    public int port;
    public int type;
    public int protocol;
    public ProxyIp proxyIp;

    @Override
    public String toString() {
        return "AccessIp{" + "ip='" + ip + '\'' + ", port=" + port + ", type=" + type + ", protocol=" + protocol
                + ", proxyIp=" + proxyIp + '}';
    }
}
