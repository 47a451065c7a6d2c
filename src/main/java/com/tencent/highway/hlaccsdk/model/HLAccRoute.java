/*
 * Mutable pair of an IP string and a port; toString prints them as HLAccRoute{ip='...', port=...}.
 */
package com.tencent.highway.hlaccsdk.model;

public class HLAccRoute {
    public String ip;
    public int port;

    public HLAccRoute(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public String toString() {
        return  "HLAccRoute{" +
                "ip='" + ip + '\'' +
                ", port=" + port +
                '}';
    }
}
