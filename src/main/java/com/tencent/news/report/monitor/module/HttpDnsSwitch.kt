/*
 * Holds integer switch values; the expired-IP and disk-cache flags are on only when their value
 * equals 1.
 */
package com.tencent.news.report.monitor.module

data class HttpDnsSwitch(
    val dnsStrategy: Int,
    val expiredIp: Int,
    val diskCache: Int
) {
    val expiredIpEnabled: Boolean = expiredIp == 1
    val diskCacheEnabled: Boolean = diskCache == 1
}
