/*
 * Supplies the hot-spot card "look more" guide settings: an animation URL, a guide position and a
 * guide count. The settings are read from remote config on first use and then cached. Each public
 * getter reads its own lazy value, and each of those lazy values reads the single cached config
 * object. So the values stay fixed for the life of the process after they are first read.
 */
package com.tencent.news.hot.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.utils.GsonUtils

/**
 * 热点卡片查看更多能力
 */
object HotSpotTemplateLookMore {
    /**
     * The config is loaded at most once, on the first call to any getter.
     */
    private val configLazy by lazy {
        loadConfig()
    }

    private val animUrlLazy by lazy {
        getConfig().getGuideLottieUrl()
    }

    private val guidePositionLazy by lazy {
        getConfig().getGuidePosition()
    }

    private val guideTimesLazy by lazy {
        getConfig().getGuideTimes()
    }

    private fun loadConfig(): HotSpotTemplateLookMoreConfig {
        // Reads the first string in the config's JSON array and parses it with Gson. If any step
        // gives null, a default is used instead, with position and count set to -1 and a built-in
        // animation URL.
        return RDConfig.getData("template_hotspot_guide_config", true)
            ?.getJSONArrayValue()
            ?.optString(0)
            ?.let { GsonUtils.fromJson<HotSpotTemplateLookMoreConfig>(it, HotSpotTemplateLookMoreConfig::class.java) }
            ?: HotSpotTemplateLookMoreConfig(-1, -1, "https://assets.example/reshub/android/commonfile/20230605151021/hotspot_guide.lottie")
    }

    /**
     * 获取引导动画地址
     */
    fun getAnimUrl(): String {
        return animUrlLazy
    }

    private fun getConfig(): HotSpotTemplateLookMoreConfig {
        return configLazy
    }

    /**
     * 获取引导位置
     */
    fun getGuidePosition(): Int {
        return guidePositionLazy
    }
    /**
     * 获取显示引导次数
     */
    fun getGuideTimes(): Int {
        return guideTimesLazy
    }
}
