package com.tencent.okhttp3;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * The address, proxy and resolved socket address a connection goes to, and which DNS
 * (a {@link com.tencent.okhttp3.dns.DnsType} value) resolved it.
 */
public final class Route {
    public final okhttp3.Route route;
    public final int dnsType;

    public Route(okhttp3.Route route, int dnsType) {
        this.route = route;
        this.dnsType = dnsType;
    }

    /** The socket address connected to. */
    public InetSocketAddress ᵎ() {
        return route.socketAddress();
    }

    /** Type of the DNS that resolved the address. */
    public int ʿ() {
        return dnsType;
    }

    /** The host of the address this route goes to. */
    public String ˆ() {
        return route.address().url().host();
    }

    public Proxy proxy() {
        return route.proxy();
    }

    @Override
    public String toString() {
        return route.toString();
    }
}
