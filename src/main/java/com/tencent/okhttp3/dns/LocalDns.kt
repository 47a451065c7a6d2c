/*
 * Resolves a host with the platform resolver and tags each address as LOCAL. A null or empty
 * hostname, or a null result set, adds nothing.
 */
package com.tencent.okhttp3.dns

import java.net.InetAddress

class LocalDns : HostLookup {

    override fun lookup(hostname: String?, result: MutableSet<DnsHolder>?) {
        if (hostname.isNullOrEmpty() || result == null) {
            return
        }

        // Literal IPv4 or IPv6 strings are wrapped directly without a lookup.
        if (IpAddressUtils.isIpv4(hostname) || IpAddressUtils.isIpv6(hostname)) {
            result.add(DnsHolder(InetAddress.getByName(hostname), false, DnsType.LOCAL.type))
            return
        }
        val ips: List<DnsHolder> = try {
            InetAddress.getAllByName(hostname)
                .map {
                    DnsHolder(it, false, DnsType.LOCAL.type)
                }
        } catch (t: Throwable) {
            listOf()
        }
        result.addAll(ips)
    }
}
