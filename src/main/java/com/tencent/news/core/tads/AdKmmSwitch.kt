/*
 * Exposes ad feature switches, each computed once on first read through lazy and then fixed for
 * the life of the process. The three request switches are on when AdStorageGate reports a stored
 * order for the given arguments, and otherwise fall back to AppConfig.
 */
package com.tencent.news.core.tads

import com.tencent.news.core.platform.api.AppConfig
import com.tencent.news.core.tads.feeds.AdStorageGate

object AdKmmSwitch {

    /**
     * 新闻顶部KMM策略请求总开关
     * true：新闻顶部使用 v9 KMM 策略请求
     */
    val enableNewsTopKmm by lazy {
        // The check short-circuits: when a stored order is found, AppConfig is never read, and a
        // missing config key yields true, so the switch is on by default.
        AdStorageGate.isOrderStored(1, "news_news_top")
            || AppConfig.getBoolean("enable_ad_qn_core_v9", true)
    }

    /**
     * 频道页KMM策略请求总开关
     * true：频道页使用KMM策略请求
     */
    val enableChannelKmm by lazy {
        AdStorageGate.isOrderStored(1, "")
            || AppConfig.getBoolean("enable_ad_qn_core_v10", true)
    }

    /**
     * 视频详情页KMM策略请求总开关
     * true：视频详情页使用KMM策略请求
     */
    val enableVideoDetailKmm by lazy {
        AdStorageGate.isOrderStored(11, "")
            || AppConfig.getBoolean("enable_ad_qn_core_v8", true)
    }

    /**
     * 是否合并推画详情广告与相关推荐请求。
     */
    val mergeAdPushDetailFeedsRequest by lazy {
        AppConfig.isSwitchOn("merge_ad_push_detail_feeds_request")
    }
}
