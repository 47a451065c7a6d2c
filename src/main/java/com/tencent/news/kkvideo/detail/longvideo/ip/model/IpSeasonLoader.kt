/*
 * Contract for loading one season's episodes on the UI thread and delivering results to a listener
 * through a subscription.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip.model

import androidx.annotation.UiThread
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem

/**
 * 按季加载分集数据，并通过订阅通知结果。
 */
interface IpSeasonLoader {

    /**
     * 外部订阅使用的 key。
     */
    interface SeasonSubscription {
        /**
         * The key identifies the subscription, and unregister ends it.
         */
        fun key(): String
        fun unregister()
    }

    /**
     * 分集订阅监听器。
     */
    interface SeasonListener {
        /**
         * 加载中回调，默认不处理。
         */
        fun onLoading() {}

        /**
         * Receives the loaded episodes of the requested season.
         */
        fun onDataCompleted(seasonItems: List<ArticleModuleItem>)

        /**
         * No payload is passed on failure.
         */
        fun onDataError()
    }

    /**
     * 加载单个季度的分集数据并订阅结果。
     */
    @UiThread
    fun loadSingleSeason(seasonId: String, listener: SeasonListener, from: String = "normalList"): SeasonSubscription?
}
