/*
 * Exposes the seamless-playback switches, read from the first entry of the remote config list
 * under "tab2_startup_optimize_options". The config item is created lazily on first read and
 * logged then and on each change. Each getter rereads the current value, so updates apply to later
 * reads. Getters fall back to true when no config or field is present.
 */
package com.tencent.news.kkvideo.shortvideo.config

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.LogUtils

object Tab2OptimizeOptions {

    private val rdConfig by lazy {
        RDeliveryConfigItem(
            Tab2OptimizeOptionConfigList::class.java,
            "tab2_startup_optimize_options",
            onChange = { printConfig(configList) }
        ).apply {
            // Logs the value available when the item is first built.
            printConfig(value?.firstOrNull())
        }
    }

    /**
     * Only the first list element is used, so an empty list behaves like no config.
     */
    internal val configList: Tab2OptimizeOptionConfig?
        get() = rdConfig.value?.firstOrNull()

    private fun printConfig(config: Tab2OptimizeOptionConfig?) {
        LogUtils.logWarn("Tab2OptimizeOptions", "$config")
    }

    // ============= 无缝播放 ===============
    @JvmStatic
    val isSeamlessPlayFromChannel
        get() = configList?.getSeamlessPlayFromChannel() ?: true

    @JvmStatic
    val isSeamlessReplayFromChannel
        get() = configList?.getSeamlessReplayFromChannel() ?: true

    @JvmStatic
    val isSeamlessPlayBackChannel
        get() = configList?.getSeamlessPlayBackChannel() ?: true

    @JvmStatic
    val isSeamlessPlay2Detail
        get() = configList?.getSeamlessPlay2Detail() ?: true
}
