package com.tencent.okhttp3.dns

import com.tencent.okhttp3.dns.http.DebugOption
import com.tencent.okhttp3.dns.http.HttpDnsConfig

/**
 * Chooses how hosts are resolved; every option except LocalOnly and Disabled carries its HttpDns
 * config.
 */
sealed interface DnsStrategy {

    /** 关闭 [HttpDnsManager] 相关的后续流程 */
    object DisabledOption : DnsStrategy

    /** 先解析本地的结果,然后再解析 HttpDns 的 */
    class LocalFirstOption(val httpDnsConfig: HttpDnsConfig, val debugOption: DebugOption) : DnsStrategy

    /** 仅使用本地hosts解析, 不经过服务端 */
    object LocalOnlyOption : DnsStrategy


    /** 先解析 HttpDns 的结果,然后再解析本地的 */
    class HttpFirstOption(val httpDnsConfig: HttpDnsConfig, val debugOption: DebugOption) : DnsStrategy

    /** 解析 Http 和 本地的 */
    class HttpLocalParallelOption(val httpDnsConfig: HttpDnsConfig, val debugOption: DebugOption) : DnsStrategy
}
