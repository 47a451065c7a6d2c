/*
 * Resolves connect, read and write timeouts for the current network type from a remote JSON
 * config. When no matching entry exists, it falls back to NetConfig's socket defaults.
 */
@file:JvmName("NetTimeoutConfigKt")

package com.tencent.news.http

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.model.GsonProvider
import com.tencent.renews.network.netstatus.NetStatusHelper
import com.tencent.renews.network.utils.NetConfig

/**
 * Parsed once on first access. Any fetch or parse error gives null, and for duplicate netType
 * entries the last one wins.
 */
private val CONFIG = lazy {
    try {
        RDConfig.getData("net_timeout_config", true)?.getConfigValue()?.let {
            GsonProvider.getGsonInstance().fromJson<List<NetTimeoutConfig>>(it, ConfigListTypeToken().type)
        }?.associateBy { it.netType }
    } catch (e: Throwable) {
        null
    }
}

val config
    get() = CONFIG.value

val netType
    get() = when {
        NetStatusHelper.is2G() -> "2G"
        NetStatusHelper.is3G() -> "3G"
        NetStatusHelper.isVpn() -> "4G"
        NetStatusHelper.is5G() -> "5G"
        NetStatusHelper.isRoaming() -> "WIFI"
        else -> "Unknown"
    }

/**
 * For example, if the config only lists WIFI, a 2G connection gets
 * NetConfig.getSocketConnectTimeout().
 */
val connectTimeout
    get() = config?.get(netType)?.connectTimeout
        ?: NetConfig.getSocketConnectTimeout()

val readTimeout
    get() = config?.get(netType)?.readTimeout
        ?: NetConfig.getSocketReadTimeout()

val writeTimeout
    get() = config?.get(netType)?.writeTimeout
        ?: NetConfig.getSocketWriteTimeout()
