/*
 * Adapts HttpDnsManager to HostLookup: each lookup resolves the domain and appends one DnsHolder
 * per address to the caller's set.
 */
package com.tencent.okhttp3.dns.http

import com.tencent.okhttp3.dns.DnsHolder
import com.tencent.okhttp3.dns.DnsType
import com.tencent.okhttp3.dns.HostLookup

internal class HttpDnsResolver(
    private val httpDnsConfig: HttpDnsConfig
) : HostLookup {

    /**
     * A null domain or set returns with nothing added.
     */
    override fun lookup(domain: String?, mutableSet: MutableSet<DnsHolder>?) {
        domain ?: return
        mutableSet ?: return

        val addresses = HttpDnsManager.resolveDomain(domain)
        // With the default defaultTtl of 120, each holder receives 120000.
        val dnsHolders = addresses.map { address ->
            // The holder takes its timeout in milliseconds; the config gives seconds.
            DnsHolder(address, false, DnsType.HTTP.type, httpDnsConfig.defaultTtl * 1000)
        }
        mutableSet.addAll(dnsHolders)
    }

}
