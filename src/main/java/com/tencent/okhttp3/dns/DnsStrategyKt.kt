/*
 * Runs HttpDnsManager setup for the strategies that carry an HTTP DNS config.
 */
@file:JvmName("DnsStrategyKt")

package com.tencent.okhttp3.dns

import android.content.Context
import com.tencent.okhttp3.dns.http.HttpDnsManager

internal fun applyDnsStrategy(dnsOption: DnsStrategy?, context: Context) {
    // LocalFirst, HttpFirst and HttpLocalParallel each initialize with their own config and debug
    // options. DisabledOption, LocalOnlyOption and null skip HTTP DNS setup entirely.
    when (dnsOption) {
        is DnsStrategy.LocalFirstOption -> HttpDnsManager.init(
            context,
            dnsOption.httpDnsConfig,
            dnsOption.debugOption
        )

        is DnsStrategy.HttpFirstOption -> HttpDnsManager.init(
            context,
            dnsOption.httpDnsConfig,
            dnsOption.debugOption
        )

        is DnsStrategy.HttpLocalParallelOption -> HttpDnsManager.init(
            context,
            dnsOption.httpDnsConfig,
            dnsOption.debugOption
        )

        else -> Unit
    }
}
