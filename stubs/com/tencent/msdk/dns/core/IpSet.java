package com.tencent.msdk.dns.core;

/**
 * Stands in for the answer of the HTTP DNS SDK: the addresses found for a domain, as a general
 * list and as IPv4 and IPv6 lists (each may be null).
 */
public final class IpSet {
    public static final IpSet EMPTY = new IpSet(new String[0], new String[0], new String[0]);

    public final String[] ips;
    public final String[] v4Ips;
    public final String[] v6Ips;

    public IpSet(String[] ips, String[] v4Ips, String[] v6Ips) {
        this.ips = ips;
        this.v4Ips = v4Ips;
        this.v6Ips = v6Ips;
    }
}
