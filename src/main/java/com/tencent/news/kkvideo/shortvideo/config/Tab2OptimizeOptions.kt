package com.tencent.news.kkvideo.shortvideo.config

import com.tencent.news.config.rdelivery.RDeliveryConfigItem
import com.tencent.news.utils.LogUtils3

object Tab2OptimizeOptions {

    private val rdConfig by lazy {
        RDeliveryConfigItem(
            Tab2OptimizeOptionConfigList::class.java,
            "tab2_startup_optimize_options",
            onLocalInvalidAction = { printConfig(configList) }
        ).apply {
            // Reads value directly because configList would re-enter this lazy initializer while
            // it is still running.
            printConfig(value?.firstOrNull())
        }
    }

    /**
     * Only the first element of the delivered list is used; an empty or absent list gives null.
     */
    val configList: Tab2OptimizeOptionConfig?
        get() = rdConfig.value?.firstOrNull()

    private fun printConfig(config: Tab2OptimizeOptionConfig?) {
        LogUtils3.logWarn("Tab2OptimizeOptions", "$config")
    }

    // ============= 无缝播放 ===============
    @JvmStatic
    val isSeamlessPlayFromChannel
        get() = configList?.seamlessPlayFromChannel ?: true

    @JvmStatic
    val isSeamlessReplayFromChannel
        get() = configList?.seamlessReplayFromChannel ?: true

    @JvmStatic
    val isSeamlessPlayBackChannel
        get() = configList?.seamlessPlayBackChannel ?: true

    @JvmStatic
    val isSeamlessPlay2Detail
        get() = configList?.seamlessPlay2Detail ?: true
}
