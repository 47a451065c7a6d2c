/*
 * Immutable settings read once by HttpDnsManager.init; HttpDnsResolver also reads defaultTtl on
 * every lookup. Only the first four fields lack defaults.
 */
package com.tencent.okhttp3.dns.http

/**
 * init forwards empty domain lists and a null or empty userId not at all, so those settings are
 * simply left untouched.
 */
data class HttpDnsConfig(
    val appId: String,
    val dnsId: String,
    val encrypt: EncryptType,
    val userId: String?,
    /**
     * 是否使用bugly，默认不使用
     */
    val enableBugly: Boolean = false,
    /**
     * 请求网络栈，默认使用<b>双栈</b>
     */
    val netStack: NetStack = NetStack.DUAL,
    /**
     * 是否使用过期ip，默认为否
     */
    val useExpiredIp: Boolean = false,
    /** 是否启用磁盘缓存，默认false
     * */
    val enableDiskCache: Boolean = false,
    /**
     * http请求超时时间
     */
    val timeoutMills: Int = 1000,
    /**
     * 预解析域名
     */
    val preLookupDomains: List<String> = emptyList(),
    /**
     * 解析并持久化的域名
     */
    val persistentCacheDomains: List<String> = emptyList(),

    /** 是否持久化缓存
     * 默认值为true
     */
    val persistCacheEnable: Boolean = true,
    /**
     * ip 缓存ttl时间，单位是 秒,默认 120 为2分钟
     */
    val defaultTtl: Long = 120,
    /**
     * 需要解析域名
     */
    val protectedDomains: List<String> = emptyList(),
)
