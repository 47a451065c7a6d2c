/*
 * Reads three remote config values once each, on first access, and serves them through getters: a
 * recommendation switch (default false), a maximum cache size (default 6) and a view priority
 * (default 3).
 */
package com.tencent.news.video.relate.utils

import com.tencent.news.config.rdelivery.RDConfig

/**
 * 相关视频配置项
 */
object CareRelateVideoConfig {

    /**
     * The lazy delegate caches the first value read, so a later remote change is not seen while
     * this object lives.
     */
    private val enableOptExp: Boolean by lazy {
        RDConfig.getBoolean("relate_video_recommon_switch", false)
    }

    private val maxCacheSizeValue: Int by lazy {
        RDConfig.getInt("care_relate_video_max_cache_size", 6)
    }

    private val viewPriorityValue: Int by lazy {
        RDConfig.getInt("care_relate_video_level", 3)
    }

    /**
     * 相关视频推荐开关
     */
    fun isEnableOptExp() = enableOptExp

    /**
     * 最大缓存数量
     */
    fun getMaxCacheSize() = maxCacheSizeValue

    /**
     * 获取view优先级
     */
    fun getViewPriority() = viewPriorityValue

}
