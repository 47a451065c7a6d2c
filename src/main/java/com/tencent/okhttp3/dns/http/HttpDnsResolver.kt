package com.tencent.okhttp3.dns.http

import com.tencent.okhttp3.dns.DnsHolder
import com.tencent.okhttp3.dns.DnsType
import com.tencent.okhttp3.dns.HostLookup

internal class HttpDnsResolver(
    private val httpDnsConfig: HttpDnsConfig
) : HostLookup {

    /**
     * A null domain or a null set is ignored without a result. Every address found is added with
     * the same configured default TTL.
     */
    override fun resolve(domain: String?, mutableSet: MutableSet<DnsHolder>?) {
        domain ?: return
        mutableSet ?: return

        // This assumes HttpDnsManager.init has already been called.
        val addresses = HttpDnsManager.resolveDomain(domain)
        val dnsHolders = addresses.map { address ->
            DnsHolder(
                domain = address,
                staticIp = false,
                type = DnsType.HTTP.type,
                ttlSec = httpDnsConfig.defaultTtl
            )
        }
        mutableSet.addAll(dnsHolders)
    }

}
