/*
 * Process-wide entry point that sets up DNS resolution once and then answers lookups. init copies
 * config values through a chain of calls on the object from a_2.a_3(). It then adds optional
 * domains, encryption and logging, and hands the result with the context to d_2.ʿ(). resolveDomain
 * queries that same d_2.ʿ() object and turns its IpSet into InetAddress values. The initialized
 * flag is the only state shared between calls.
 */
package com.tencent.okhttp3.dns.http

import android.content.Context
import com.tencent.msdk.dns.core.IpSet
import com.tencent.msdk.dns.d_2
import com.tencent.msdk.dns.a_2
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

object HttpDnsManager {
    private fun DebugOption.logDebug(
        level: Int,
        tag: String,
        msg: String,
        throwable: Throwable? = null
    ) {
        logger?.log(level, tag, msg, throwable);
    }


    private val initialized = AtomicBoolean(false)

    @Synchronized
    fun init(context: Context, config: HttpDnsConfig, debugOption: DebugOption) {
        // Under @Synchronized the check and set cannot interleave, so a repeated or concurrent
        // call returns without running setup again; the flag is raised before setup starts.
        if (initialized.get()) return
        initialized.set(true)
        val dnsSetting = a_2.a_3()
            .ʼ(config.appId)
            .ʿ(config.dnsId)
            .ـ(config.netStack.code)
            .ᐧ(config.useExpiredIp)
            .י(config.enableDiskCache)
            .ˈ(config.persistCacheEnable)
            .ᴵ(config.timeoutMills)

        config.userId.let {
            if (!it.isNullOrEmpty()) {
                dnsSetting.ʻʻ(it)
            }
        }
        if (config.protectedDomains.isNotEmpty()) {
            dnsSetting.ˑ(*config.protectedDomains.toTypedArray())
        }
        if (config.preLookupDomains.isNotEmpty()) {
            dnsSetting.ˏ(*config.preLookupDomains.toTypedArray())
        }

        if (config.persistentCacheDomains.isNotEmpty()) {
            dnsSetting.ˎ(*config.persistentCacheDomains.toTypedArray())
        }
        // The when is exhaustive over the sealed class; DnsKeyEncrypt and ValueEncrypt both pass
        // their key through ˆ but finish with different calls, and reading an unassigned lateinit
        // key here throws.
        when (val encrypt = config.encrypt) {
            is EncryptType.DnsKeyEncrypt -> dnsSetting.ˆ(encrypt.dnsKey)
                .ʾ()

            is EncryptType.ValueEncrypt -> dnsSetting.ˆ(encrypt.key)
                .ʻ()

            is EncryptType.KeyEncrypt -> dnsSetting.ᵎ(encrypt.key)
                .ˉ()
        }
        dnsSetting.ٴ(config.enableBugly)
        dnsSetting.ˊ(debugOption.logLevel)
        // The lambda captures debugOption, so every forwarded message goes to its logger, or is
        // dropped when logger is null.
        dnsSetting.ˋ { level, tag, msg, e ->
            debugOption.logDebug(level, tag, msg, e)
        }
        // The finished result is passed on with the context only after every setting above has
        // been applied.
        d_2.ʿ()
            .ˆ(context, dnsSetting.ʽ())
    }


    fun resolveDomain(domain: String): List<InetAddress> {
        val ipSet = d_2.ʿ().ʻ(domain)
        return ipSet.toInetAddresses()
    }

    /**
     * Merges ips, v4Ips and v6Ips in that order, skipping null lists; duplicates across lists are
     * kept.
     */
    private fun IpSet.toInetAddresses(): List<InetAddress> {
        val ipStrList = mutableListOf<String>()
        this.ips?.let { ips -> ipStrList.addAll(ips) }
        this.v4Ips?.let { ips -> ipStrList.addAll(ips) }
        this.v6Ips?.let { ips -> ipStrList.addAll(ips) }

        // Empty strings are dropped: two v4 entries, one of them empty, plus one v6 entry give two
        // addresses; getByName on a non-literal string may block on a lookup or throw
        // UnknownHostException.
        return ipStrList.filter { it.isNotEmpty() }
            .map { InetAddress.getByName(it) }
            .filterNotNull()
    }
}
