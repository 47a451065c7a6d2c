package com.tencent.okhttp3;

import com.tencent.okhttp3.dns.DnsType;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The address, proxy and resolved socket address a connection goes to, and which DNS
 * (a {@link com.tencent.okhttp3.dns.DnsType} value) resolved it.
 */
public final class Route {
    /** Which DNS (a {@link DnsType} value) last answered each address. */
    private static final Map<InetAddress, Integer> SOURCES = new ConcurrentHashMap<>();

    public final okhttp3.Route route;
    public final int dnsType;

    public Route(okhttp3.Route route, int dnsType) {
        this.route = route;
        this.dnsType = dnsType;
    }

    /** The socket address connected to. */
    public InetSocketAddress socketAddress() {
        return route.socketAddress();
    }

    /** Type of the DNS that resolved the address. */
    public int dnsType() {
        return dnsType;
    }

    /** The host of the address this route goes to. */
    public String host() {
        return route.address().url().host();
    }

    /** The address (origin) this route goes to. */
    public Address address() {
        return new Address(route.address());
    }

    /** Whether HTTP DNS resolved the address of this route. */
    public boolean isHttpDns() {
        return dnsType == DnsType.HTTP.getType();
    }

    /** Records that the DNS of type {@code dnsType} answered {@code address}. */
    static void record(InetAddress address, int dnsType) {
        if (address != null) {
            SOURCES.put(address, dnsType);
        }
    }

    /** The type of the DNS that answered {@code address}, or {@link DnsType#UNKNOWN}. */
    static int sourceOf(InetAddress address) {
        Integer type = address == null ? null : SOURCES.get(address);
        return type != null ? type : DnsType.UNKNOWN.getType();
    }

    public Proxy proxy() {
        return route.proxy();
    }

    @Override
    public String toString() {
        return route.toString();
    }
}
