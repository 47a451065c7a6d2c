package com.tencent.news.core.tads.feeds

import com.tencent.news.core.platform.api.AppConfig

/**
 * 广告 AI 配置类
 *
 * 集中读取广告 AI 相关的开关与数值参数。
 */
object AdAiConfig {

    /** 广告 AI Debug 开关（`enable_ad_ai_debug`） */
    val isDebugEnabled: Boolean
        get() = AppConfig.isEnabled("enable_ad_ai_debug")

    /**
     * 是否为指定 loid 开启 AI
     *
     * 判定顺序：
     *
     * 1. 总开关 `enable_ad_feeds_ai_all` 关闭时直接返回 false
     * 2. loid == 1：
     *    - `news_news_top` 频道 → `enable_ad_feeds_ai_loid1`
     *    - 其他频道 → `enable_ad_feeds_ai_channels`
     * 3. loid == 11：
     *    - `enable_ad_feeds_ai`
     * 4. 其他 loid：
     *    - `enable_ad_feeds_ai_loid{loid}`
     *
     * @param loid 广告请求的位置 ID
     * @param channel 当前频道 ID（用于 loid=1 的细分判定）
     */
    fun isAiEnabledForLoid(loid: Int, channel: String): Boolean {
        // The global switch defaults to true, so an absent config does not disable AI; it only
        // vetoes the per-loid switches.
        if (!isAllFeedsAiEnabled) return false
        return when (loid) {
            // For loid 1 the key is "enable_ad_feeds_ai_loid1" only on news_news_top; every other
            // channel shares one channel-wide switch.
            1 -> when (channel) {
                "news_news_top" -> AppConfig.isEnabled("enable_ad_feeds_ai_loid$loid")
                else -> AppConfig.isEnabled("enable_ad_feeds_ai_channels")
            }
            // loid 11 reads an unsuffixed key, not "enable_ad_feeds_ai_loid11".
            11 -> AppConfig.isEnabled("enable_ad_feeds_ai")
            else -> AppConfig.isEnabled("enable_ad_feeds_ai_loid$loid")
        }
    }

    /** 全局兜底开关（`enable_ad_feeds_ai_all`，默认 true） */
    val isAllFeedsAiEnabled: Boolean
        get() = AppConfig.getBoolean("enable_ad_feeds_ai_all", true)

    /** 强制推理开关（`force_ad_ai_infer`） */
    val isForceAiInfer: Boolean
        get() = AppConfig.isEnabled("force_ad_ai_infer")

    /** 重拉保护期（`ad_ai_repull_shield`，默认 3000） */
    val repullShieldMillis: Long
        get() = AppConfig.getLong("ad_ai_repull_shield", 3000L)
}
