/*
 * Decides whether to show a restore tip when the app returns to the foreground, based on how long
 * ago the last history item was read. Two strings from the exp config, one for articles and one
 * for videos, are parsed into ranges in seconds. Each value is cached lazily, so each config key
 * is read at most once per process. shouldShowTips checks the tab and the top channel first, then
 * gets the last read item from HistoryManager and tests its elapsed time against the matching
 * range.
 */
package com.tencent.news.system.applifecycle.foreground.immediate

import com.tencent.news.boss.ChannelNavigator
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.data.ItemClassifier
import com.tencent.news.history.api.HistoryManager
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.utils.LogUtils
import java.util.concurrent.TimeUnit

object AppRestoreTipsManager {

    /**
     * 读取exp配置中文章详情页回到前台间隔配置项的值
     */
    private val maxIntervalForArticle: Lazy<String> = lazy {
        // If the config map or the key is missing, the result is "". That leaves this range at
        // 0..0, and if both strings are empty the switch is off.
        ExpConfigHelper.getInstance().config?.get("return_foreground_interval_for_detail_article") ?: ""
    }

    /**
     * 读取exp配置中视频详情页回到前台间隔配置项的值
     */
    private val maxIntervalForVideo: Lazy<String> = lazy {
        ExpConfigHelper.getInstance().config?.get("return_foreground_interval_for_detail_video") ?: ""
    }

    /**
     * exp开关：文章或视频的间隔配置任一非空即开启
     */
    private val isExpOn: Lazy<Boolean> = lazy {
        // Both strings are read here, so the first call to isExpOn loads both config values.
        val isOpen = getMaxIntervalForVideo().isNotEmpty() || getMaxIntervalForArticle().isNotEmpty()
        LogUtils.logInfo(
            "AppRestoreTipsManager",
            "7180 Exp enable:" + isOpen +
                    ", return_foreground_interval_for_detail_article:" + getMaxIntervalForArticle() +
                    ",return_foreground_interval_for_detail_video: " + getMaxIntervalForVideo()
        )
        isOpen
    }

    /**
     * 文章页间隔开始值：通过逗号分割拿到索引0的部分
     */
    private val articleIntervalStart: Lazy<Int> = lazy {
        // The expected form is "start,end". For "60, 300" this gives 60 here and 300 from the
        // second field. A missing or non-numeric part, such as "abc", becomes 0.
        getMaxIntervalForArticle().split(",").getOrNull(0)?.trim()?.toIntOrNull() ?: 0
    }

    /**
     * 文章页间隔结束值：通过逗号分割拿到索引1的部分
     */
    private val articleIntervalEnd: Lazy<Int> = lazy {
        getMaxIntervalForArticle().split(",").getOrNull(1)?.trim()?.toIntOrNull() ?: 0
    }

    /**
     * 视频间隔开始值：通过逗号分割拿到索引0的部分
     */
    private val videoIntervalStart: Lazy<Int> = lazy {
        getMaxIntervalForVideo().split(",").getOrNull(0)?.trim()?.toIntOrNull() ?: 0
    }

    /**
     * 视频间隔结束值：通过逗号分割拿到索引1的部分
     */
    private val videoIntervalEnd: Lazy<Int> = lazy {
        getMaxIntervalForVideo().split(",").getOrNull(1)?.trim()?.toIntOrNull() ?: 0
    }

    private fun getMaxIntervalForArticle(): String {
        return maxIntervalForArticle.value
    }

    private fun getMaxIntervalForVideo(): String {
        return maxIntervalForVideo.value
    }

    fun isExpOn(): Boolean {
        return isExpOn.value
    }

    fun getArticleIntervalStart(): Int {
        return articleIntervalStart.value
    }

    fun getArticleIntervalEnd(): Int {
        return articleIntervalEnd.value
    }

    fun getVideoIntervalStart(): Int {
        return videoIntervalStart.value
    }

    fun getVideoIntervalEnd(): Int {
        return videoIntervalEnd.value
    }

    /**
     * 判断是否应该展示弹框
     */
    fun shouldShowTips(tabId: String?): Boolean {
        if ("news_news" != tabId) {
            LogUtils.logInfo("AppRestoreTipsManager", "tips not show, for bad tab")
            return false
        }

        if ("news_news_top" != ChannelNavigator.getTopChannel()) {
            LogUtils.logInfo("AppRestoreTipsManager", "tips not show, for bad channel")
            return false
        }

        // If the service is missing or there is no last article, the result is false.
        return Services.get(HistoryManager::class.java)?.getLastArticle()?.let {
            isWithinRestoreInterval(it)
        } ?: false
    }

    /**
     * 判断上次阅读时间是否在给定的间隔范围内
     */
    private fun isWithinRestoreInterval(lastArticle: Item): Boolean {
        // The elapsed time is worked out in milliseconds and then cut down to whole seconds, so
        // 125,900 ms becomes 125.
        val toLastReadSeconds = TimeUnit.MILLISECONDS.toSeconds(
            System.currentTimeMillis() - lastArticle.lastReadRecordTime
        )
        LogUtils.logInfo("AppRestoreTipsManager", "time to last read: $toLastReadSeconds")

        return if (ItemClassifier.isArticleTypeZero(lastArticle)) { // 是文章
            // Both bounds are inclusive, so 125 matches 60..300. If start is greater than end, the
            // range is empty and nothing matches.
            val matchArticle = toLastReadSeconds in getArticleIntervalStart()..getArticleIntervalEnd()
            if (!matchArticle)
                LogUtils.logInfo("AppRestoreTipsManager", "time to last read not match article exp, (articleIntervalStart: ${getArticleIntervalStart()}, articleIntervalEnd: ${getArticleIntervalEnd()})")
            matchArticle
        } else { // 不是文章，就是视频
            // Any item not classified as article type zero is checked against the video bounds.
            val matchVideo = toLastReadSeconds in getVideoIntervalStart()..getVideoIntervalEnd()
            if (!matchVideo)
                LogUtils.logInfo("AppRestoreTipsManager", "time to last read not match video exp")
            matchVideo
        }
    }
}
