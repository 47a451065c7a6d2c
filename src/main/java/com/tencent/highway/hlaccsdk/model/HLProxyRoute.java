/*
 * Route that adds a domain, a nested acceleration route and an apn to the inherited ip and port;
 * toString embeds the nested route's own toString.
 */
package com.tencent.highway.hlaccsdk.model;

public class HLProxyRoute extends HLAccRoute{

    //地址
    public String domain;
    //加速地址
    public HLAccRoute accRoute;
    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public String apn;

    public HLProxyRoute(String ip, int port, String domain, HLAccRoute accRoute) {
        super(ip,port);
        this.domain = domain;
        this.accRoute = accRoute;
    }

    @Override
    public String toString() {
        return "HLProxyRoute{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                ", domain='" + domain + '\'' +
                ", accRoute=" + accRoute +
                ", apn='" + apn + '\'' +
                '}';
    }
}
