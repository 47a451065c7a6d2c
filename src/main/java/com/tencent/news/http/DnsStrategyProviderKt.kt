/*
 * Builds the DNS resolution strategy and HTTP DNS settings from remote config values read through
 * RDConfig. The switch, domain lists and TTL are lazy, so each is read once on first access and
 * then kept for the process. Only the dnsStrategy getter runs again on every read. Each read picks
 * a strategy from a numeric code and builds a fresh config through createConfig or
 * createDefaultConfig.
 */
@file:JvmName("DnsStrategyProviderKt")

package com.tencent.news.http

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.report.monitor.module.HttpDnsSwitch
import com.tencent.news.system.BeaconReporter
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.status.ProcessStatus
import com.tencent.okhttp3.dns.DnsStrategy
import com.tencent.okhttp3.dns.http.DebugLogger
import com.tencent.okhttp3.dns.http.DebugOption
import com.tencent.okhttp3.dns.http.EncryptType
import com.tencent.okhttp3.dns.http.HttpDnsConfig

val expDnsSwitch by lazy {
    HttpDnsSwitch(
        RDConfig.getInt("dns_strategy", 300),
        RDConfig.getInt("http_dns_expired_ip", 0),
        RDConfig.getInt("http_dns_diskcache_ip", 1)
    )
}

private val defaultDomains = listOf(
    "r.feed.corp.example",
    "w.feed.corp.example",
    "vv.media.corp.example",
    "vv6.media.corp.example",
    "feed.static.example"
)

fun getDefaultDomains() = defaultDomains

val preLookupDomains by lazy {
    // Null or empty entries are dropped after the lookup, so a remote list holding only blanks
    // gives an empty list rather than the defaults.
    RDConfig.getStringList("prelookup_domain_list", getDefaultDomains()).filter { !it.isNullOrEmpty() }
}

val persistentCacheDomains by lazy {
    RDConfig.getStringList("persistent_cache_domain_list", getDefaultDomains()).filter { !it.isNullOrEmpty() }
}

val protectedDomains by lazy {
    RDConfig.getStringList("protected_domain_list", listOf("*.corp.example", "*.static.example"))
        .filter { !it.isNullOrEmpty() }
}

val defaultTtl by lazy {
    RDConfig.getInt("httpdns_default_ttl", 120).toLong()
}

val debugOption by lazy {
    val debugMode = AppUtil.isDebugMode()
    DebugOption(if (debugMode) 2 else 5, object : DebugLogger {
        // Log output is discarded.
        override fun log(level: Int, tag: String, message: String, throwable: Throwable?) {
        }
    }, debugMode)
}

val dnsStrategy: DnsStrategy
    get() {
        // Non-main processes get DisabledOption whatever the switch says.
        if (!ProcessStatus.isMainProcess()) return DnsStrategy.DisabledOption
        // With no remote value the code is 300, which gives LocalFirstOption built from the bare
        // default config without the domain lists or TTL. Any code other than 100, 200, 300 or 400
        // gives DisabledOption.
        return when (expDnsSwitch.dnsStrategy) {
            100 -> DnsStrategy.LocalOnlyOption
            200 -> DnsStrategy.HttpFirstOption(createConfig(), debugOption)
            300 -> DnsStrategy.LocalFirstOption(createDefaultConfig(), debugOption)
            400 -> DnsStrategy.HttpLocalParallelOption(createConfig(), debugOption)
            else -> DnsStrategy.DisabledOption
        }
    }

fun createDefaultConfig(): HttpDnsConfig {
    val qimei = BeaconReporter.getInstance().qimei
    return HttpDnsConfig(
        "YOUR_APP_KEY",
        "YOUR_DNS_ID",
        EncryptType.DnsKeyEncrypt("YOUR_DNS_KEY"),
        qimei,
        enableBugly = RDConfig.getBoolean("httpdns_enable_bugly", true)
    )
}

/**
 * The defaults come from expDnsSwitch, and persistCacheEnable is always forced to true on top of
 * the copied base config.
 */
fun createConfig(
    useExpiredIp: Boolean = expDnsSwitch.expiredIpEnabled,
    enableDiskCache: Boolean = expDnsSwitch.diskCacheEnabled
) = createDefaultConfig().copy(
    useExpiredIp = useExpiredIp,
    enableDiskCache = enableDiskCache,
    preLookupDomains = preLookupDomains,
    persistentCacheDomains = persistentCacheDomains,
    persistCacheEnable = true,
    defaultTtl = defaultTtl,
    protectedDomains = protectedDomains
)
