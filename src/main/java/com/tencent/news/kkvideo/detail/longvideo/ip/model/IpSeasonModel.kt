/*
 * Holds season data for one IP as a map keyed by string and loads a season on request. Progress
 * reaches SeasonCallback via setLoading, and results arrive as an item list plus an optional
 * target item.
 */
package com.tencent.news.kkvideo.detail.longvideo.ip.model

import com.tencent.news.kkvideo.detail.longvideo.LongVideoDataSource
import com.tencent.news.kkvideo.detail.longvideo.pojo.ArticleModuleItem
import com.tencent.news.kkvideo.detail.longvideo.pojo.SeasonData
import com.tencent.news.model.pojo.Item

/**
 * 维护同一 IP 下各季的分集数据。
 */
interface IpSeasonModel : LongVideoDataSource {

    interface SeasonCallback {

        fun setLoading(loading: Boolean)

        /**
         * @param seasonItems 分集列表
         * @param item        目标条目
         */
        fun onDataCompleted(seasonItems: List<Item>, item: Item?)
    }

    /**
     * The map is mutable, so callers changing it change the model's stored seasons.
     */
    fun getSeasons(): MutableMap<String, SeasonData>

    /**
     * Results for this item's season are reported through callback.
     */
    fun loadSeason(item: ArticleModuleItem, callback: SeasonCallback)

    fun cancel()

    fun release()
}
