/*
 * Chooses the host resolver for a DnsStrategy and logs each resolved address set as a single info
 * line.
 */
@file:JvmName("DnsesKt")

package com.tencent.okhttp3.dns

import android.util.Log
import com.tencent.renews.network.utils.NetLogger

internal fun logResults(tag: String, hostname: String?, result: Set<DnsHolder>?) {
    printLog(tag, hostname, result)
}

/**
 * Null or DisabledOption falls back to a PriorityDns built over SystemDns, StaticHostDns and
 * PrivateDns, in that order.
 */
internal fun createResolver(dnsOption: DnsStrategy?): HostLookup {
    return when (dnsOption) {
        is DnsStrategy.HttpFirstOption -> HttpFirstDns(dnsOption.httpDnsConfig)
        is DnsStrategy.LocalFirstOption -> LocalFirstDns(dnsOption.httpDnsConfig)
        is DnsStrategy.LocalOnlyOption -> LocalOnlyDns()
        is DnsStrategy.HttpLocalParallelOption -> HttpLocalParallelDns(dnsOption.httpDnsConfig)
        else -> PriorityDns(listOf(SystemDns(), StaticHostDns(), PrivateDns()))
    }
}

private fun formatAddress(dns: DnsHolder, hostname: String?): String {
    return buildAddressString(dns, hostname)
}

private fun printLog(tag: String, hostname: String?, asList: Set<DnsHolder>?) {
    // A null set is logged as the text null.
    NetLogger.log(Log.INFO, "Dnses", "$tag: ${asList?.joinToString(",") { formatAddress(it, hostname) }}")
}

private fun buildAddressString(dns: DnsHolder, hostname: String?): String = buildString {
    append(hostname ?: dns.address.hostName ?: "")
    append('/')
    append(dns.address.hostAddress)
    append('/')
    append(dns.from)
}
