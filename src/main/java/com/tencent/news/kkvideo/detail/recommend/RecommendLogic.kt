/*
 * Lifecycle callbacks for article-page video recommendation: start, play progress, destroy.
 */
package com.tencent.news.kkvideo.detail.recommend

import com.tencent.news.model.pojo.Item

/**
 * 点播文章页推荐逻辑接口
 */
interface RecommendLogic {
    fun onStart()
    fun onPlayProgress(position: Long, duration: Long, item: Item?)
    fun onDestroy()
}
