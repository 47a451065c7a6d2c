package com.tencent.qmethod.monitor.config

import com.tencent.qmethod.monitor.config.shiply.ShiplyCore
import com.tencent.qmethod.pandoraex.core.PandoraLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * The privacy monitor's remote config: refresh pulls it through Shiply and keeps each config by
 * key.
 */
object ConfigManager {

    private const val TAG = "ConfigManager"

    private val remoteConfigs = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun refresh() {
        ShiplyCore.updateNetworkConfig({ configs ->
            remoteConfigs.putAll(configs)
            PandoraLogger.logInfo(TAG, "remote config updated: ${configs.keys}")
        }, { reason ->
            PandoraLogger.logError(TAG, "remote config update fail: $reason")
        })
    }

    /**
     * The config last pulled under the key; null when none was.
     */
    @JvmStatic
    fun getRemoteConfig(key: String): String? = remoteConfigs[key]
}
