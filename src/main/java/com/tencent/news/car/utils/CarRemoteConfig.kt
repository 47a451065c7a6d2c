/*
 * Holds per-channel car feature flags read from the remote table
 * "car_app_feature_configuration_table". The lazy RDeliveryConfigItem calls updateConfig on
 * refresh, and updateConfig rebuilds channelConfigMap, keyed by install channel id, when the
 * version changes or the map is empty. Each query looks up the current platformId in that map.
 * When the platform has no entry, the query falls back to the hard-coded per-platform defaults
 * below.
 */
package com.tencent.news.car.utils

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utilshelper.ChannelInfo2
import java.util.concurrent.ConcurrentHashMap

/**
 * rd远程配置
 */
object CarRemoteConfig {
    /**
     * 刷新远程配置后的回调方法
     *
     * 更新 lastConfigVersion 版本后，下次更新时不会再处理相同版本的配置（配置表为空时除外）
     */
    private fun updateConfig() {
        // A missing payload or a blank version string leaves the map and lastConfigVersion
        // untouched.
        val data = rDeliveryConfig.data ?: return
        val configVersion = data.getStringValue()?.takeIf { it.isNotBlank() } ?: return
        if (lastConfigVersion == configVersion && channelConfigMap.isNotEmpty()) {
            return
        }
        lastConfigVersion = configVersion
        // The map is cleared before refilling, so entries without installChannelId are dropped. If
        // two entries share a channel id, the later one wins.
        channelConfigMap.clear()

        rDeliveryConfig.value
            ?.filter { !it?.installChannelId.isNullOrBlank() }
            ?.forEach { config ->
                config?.installChannelId?.let { channelId ->
                    channelConfigMap[channelId] = config
                }
            }

        CarLog.logDebug("update config", "config[$configVersion]")
    }

    /**
     * With no entry for this platform, minimizing is the default.
     */
    fun isMinimizeAppInsteadOfExiting(): Boolean =
        channelConfigMap[platformId]?.minimizeAppInsteadOfExiting ?: true

    fun isShowFeedBackEntrance(): Boolean =
        channelConfigMap[platformId]?.showFeedBackEntrance ?: isFeedbackEntranceByDefault(platformId)

    /**
     * 判断是否全局显示状态栏
     */
    fun isGlobalShowStatusBar(): Boolean {
        // Only this query fills the map on demand, which also creates the lazy config item; the
        // other queries read the map as it stands and fall back to defaults when it is empty.
        if (channelConfigMap.isEmpty()) {
            updateConfig()
        }
        val platformId = platformId
        return channelConfigMap[platformId]?.globalShowStatusBar ?: isStatusBarByDefault(platformId)
    }

    /**
     * 息屏播放时是否暂停音乐
     */
    fun isPauseAudioWhenScreenOff(): Boolean =
        channelConfigMap[platformId]?.pauseAudioWhenScreenOff ?: isPauseAudioByDefault(platformId)

    /**
     * Falls back to PLATFORM_14217 when ChannelInfo2 returns no channel.
     */
    val platformId: String
        get() = ChannelInfo2.getChannel() ?: PLATFORM_14217

    fun isDefaultPlatform(): Boolean = platformId == PLATFORM_14237

    private const val PLATFORM_14237 = "14237"
    private const val PLATFORM_14238 = "14238"
    private const val PLATFORM_14240 = "14240"
    private const val PLATFORM_14253 = "14253"
    private const val PLATFORM_14278 = "14278"
    private const val PLATFORM_14217 = "14217"

    /**
     * With no remote entry, PLATFORM_14237 shows the status bar, shows the feedback entrance and
     * pauses audio, while PLATFORM_14253 shows none of these.
     */
    private fun isStatusBarByDefault(platformId: String): Boolean = when (platformId) {
        PLATFORM_14237, PLATFORM_14238, PLATFORM_14240, PLATFORM_14278 -> true
        else -> false
    }

    private fun isFeedbackEntranceByDefault(platformId: String): Boolean = when (platformId) {
        PLATFORM_14238, PLATFORM_14253 -> false
        else -> true
    }

    private fun isPauseAudioByDefault(platformId: String): Boolean = when (platformId) {
        PLATFORM_14237 -> true
        else -> false
    }

    private var lastConfigVersion: String = ""

    /**
     * Lazy, so the item and its refresh callback exist only after first access.
     */
    private val rDeliveryConfig: RDeliveryConfigItem<CarPlatformConfigList> by lazy {
        RDeliveryConfigItem<CarPlatformConfigList>(
            CarPlatformConfigList::class.java,
            "car_app_feature_configuration_table",
            ""
        ) {
            updateConfig()
        }
    }

    /**
     * Filled only by updateConfig and read by every query.
     */
    val channelConfigMap: ConcurrentHashMap<String, CarPlatformConfig> by lazy {
        ConcurrentHashMap()
    }
}
