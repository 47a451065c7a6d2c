/*
 * Network reachability helpers: each host check resolves the name through InetAddress and probes
 * it with the configured ping timeout, and any exception becomes false. The ping timeout and the
 * fresh-install flag are each computed lazily once and then cached for the process.
 */
package com.tencent.news.report.monitor.module

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.AppUtil
import com.tencent.renews.network.netstatus.NetStatusHelper
import java.net.InetAddress
import java.net.InetSocketAddress

@get:JvmName("pingTimeoutValue")
private val pingTimeout by lazy { RDConfig.getInt("ping_timeout", 200) }

private val freshInstall by lazy {
    // True only when the first install time equals the last update time, meaning the app has not
    // been updated since it was installed.
    AppUtil.getFirstInstallTime() == AppUtil.getLastUpdateTime()
}

/**
 * 获取探测超时时间，默认 200ms
 * 可以通过 RDConfig 配置的 ping_timeout 参数设置
 */
fun getPingTimeout(): Int = pingTimeout

/**
 * 是否为首次安装
 */
@Suppress("SpellCheckingInspection")
val isFreshInstall get() = freshInstall

val isNetworkAvailable: Boolean get() = NetStatusHelper.isConnectedWithRefresh(true)

val isPortalReachable: Boolean get() = isHostReachable("portal.example")

val isNewsServerReachable: Boolean get() = isHostReachable("r.api.example")

// timeout 作为 TTL 传入，探测超时时间取 getPingTimeout()
fun isHostReachable(host: String, timeout: Int = 0): Boolean = runCatching {
    // A TTL of 0 uses the platform default hop limit; name resolution or IO failures yield false.
    InetAddress.getByName(host).isReachable(null, timeout, getPingTimeout())
}.getOrDefault(false)

fun isHostAddressReachable(address: InetSocketAddress, timeout: Int = 0) =
    address.address?.hostAddress?.let { runCatching { isHostReachable(it, timeout) }.getOrDefault(false) }
        ?: false

/**
 * 主机的可达性检测
 */
fun isAddressReachable(address: InetSocketAddress, timeout: Int = 0): Boolean = runCatching {
    isHostReachable(address.hostName, timeout)
}.getOrDefault(false)
