/*
 * Works out how far a detail page has been read, from the web page manager's scroll and height
 * values. It clears the history record and then saves the article with its source again only when
 * the read fraction is below a remote-configured threshold.
 */
package com.tencent.news.ui.utils

import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.history.api.HistoryManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.ui.NewsDetailActivity
import com.tencent.news.utils.adapt.AdaptStrategy
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max

/**
 * 阅读进度记录工具类，计算文章详情页的阅读进度，未读完时记录到历史。
 */
object ReadProgressRecorder {

    /**
     * 记录阅读进度
     *
     * @param activity 文章详情页 Activity
     * @param source 随文章一并传给历史记录的标识
     */
    @JvmStatic
    fun recordReadProgress(
        activity: NewsDetailActivity,
        source: String
    ) {
        val manager = activity.contentManager?.webPageViewManager ?: return

        val hasReadPosition = manager.savedHeaderHeight
        val maxHasReadPosition = manager.pendingScrollY
        val webContentHeight = manager.webContentHeight

        val webViewHeight = manager.webView2?.height ?: AdaptStrategy.DensityUtils.getMaxScreenPx()
        val floatingViewHeight = manager.headerHeight2

        log("hasReadPos=$hasReadPosition, maxHasReadPos=$maxHasReadPosition, totalHeight=$webContentHeight, webViewHeight=$webViewHeight")

        // This runs before the checks, so a page that fits one screen or is read past the
        // threshold ends with no new record.
        Services.get(HistoryManager::class.java)?.removeRecord(manager.item.articletype ?: "")

        // 内容不足一屏时不记录
        if (abs(webContentHeight - floatingViewHeight - webViewHeight) < 40) {
            // Reached when content height minus header minus viewport is within 40 px either way,
            // e.g. 2230 - 200 - 2000 = 30.
            log("一屏数据，不需保存 ${manager.item.title}")
        } else {
            val totalHeight = webContentHeight
            // Progress is the viewport height plus the larger scroll value. For example, a
            // viewport of 2000 with scroll values 1000 and 1500 gives 3500; against content of
            // 5000 that is 0.7, below the default 0.8, so the article is recorded.
            val progress = webViewHeight + max(hasReadPosition, maxHasReadPosition)

            if (progress.toFloat() / totalHeight < RDConfig.getFloat("last_record_detail_max_progress", 0.8f)) {
                log("Read Uncompletely ${manager.item.title}")

                Services.get(HistoryManager::class.java)?.recordArticle(manager.item, source)
            }
        }
    }

    fun log(msg: String) {
        Services.get(HistoryManager::class.java)?.log("[article]: $msg")
    }
}
