/*
 * Decides, for each clicked article, whether a feedback survey cell should be shown. It records
 * the decision and any stop reason in two maps keyed by article id. On each click,
 * applyRandomRatio counts the click and runs the gate checks in shouldShowFeedback. It then rolls
 * a random number against a probability from the matched config row. The click counter links the
 * calls: a successful roll resets it to 0, and shouldShowFeedback refuses until enough further
 * clicks pass. An article id that already has a recorded decision is never rolled again.
 */
package com.tencent.news.user.feedback

import com.tencent.news.model.pojo.Item
import com.tencent.news.user.feedback.storage.WuWeiDetailFbConfig
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil
import kotlin.random.Random

// 是否显示反馈cell的逻辑判断，都包含在这里

object FeedbackCellDecider {

/**
 * articleId -> 是否展示反馈cell
 */
@JvmStatic
val shownByItemId = HashMap<String, Boolean>()

/**
 * articleId -> 不展示反馈cell的原因
 */
@JvmStatic
val reasonByItemId = HashMap<String, String>()

// 距上次命中反馈cell后累计的文章点击数
private var clickCounter = 0x3FFFFFFF

@JvmStatic
fun applyRandomRatio(item: Item?, channelId: String, tabId: String) {
    if (item == null) return
    if (!ClientExpHelper.isArticleFeedbackEnabled()) return
    clickCounter++

    // 每次都读取最新的配置值：
    if (!shouldShowFeedback(item, channelId, tabId)) {
        // Keeps an earlier true entry. A first refusal is stored as false, so the duplicate check
        // skips this article next time.
        if (shownByItemId[item.id] == null) shownByItemId[item.id] = false
        return
    }
    val articleType = item.articletype
    // Only article types "0" and "4" are rolled; any other type returns with nothing recorded. A
    // missing or unparsable config value falls back to 0.16.
    val newsProb = when (articleType) {
        "0" -> {
            val newsProb = WuWeiDetailFbConfig.getMatchedConfigRow().normalNewsProb
            newsProb?.toFloatOrNull()
        }

        "4" -> {
            val newsProb = WuWeiDetailFbConfig.getMatchedConfigRow().videoNewsProb
            newsProb?.toFloatOrNull()
        }

        else -> return
    } ?: 0.16f

    // nextFloat is in [0, 1), so a probability of 0.16 shows the cell on about 16% of eligible
    // clicks.
    if (Random.nextFloat() <= newsProb) {
        clickCounter = 0
        shownByItemId[item.id] = true // 概率触发得到cell
        reasonByItemId[item.id] = ""
    } else {
        shownByItemId[item.id] = false
        reasonByItemId[item.id] = "survey_stop_article_ratio"
    }
}

@JvmStatic
fun shouldShowFeedback(
    item: Item,
    channelId: String,
    tabId: String?,
): Boolean {
    // 策略不允许展示时，记录停止原因
    if (!FeedbackCellFactory.policy.canShowFeedback(true)) {
        // The stop reason comes from DislikeSurveyManager, the same class behind
        // FeedbackCellFactory.policy.
        reasonByItemId[item.id] = DislikeSurveyManager.getStopReason()
        return false
    }
    // 本地化fix数据：
    if (item.isFixPosData) {
        reasonByItemId[item.id] = "survey_stop_content"
        return false
    }
    // 重复性的舍弃掉
    if (null != shownByItemId[item.id]) {
        // This id is already decided, so this refuses without changing the stored reason.
        return false
    }
    val newsIntervalCount =
        StringUtil.parseIntOr(WuWeiDetailFbConfig.getMatchedConfigRow().clickIntervalCnt, 5)
    // With the default interval of 5, a hit resets the counter to 0. The next five clicks count 1
    // to 5 and are refused; the sixth counts 6 and may pass. The counter starts high, so the first
    // clicks are not held back.
    if (clickCounter <= newsIntervalCount) { // 间隔的文章数
        reasonByItemId[item.id] = "survey_stop_cold_start"
        return false
    }

    // A null or other tabId takes the else branch, where the channel must appear in the enable
    // list instead.
    if (tabId == "news_news") {
        val newsChannelDisable = WuWeiDetailFbConfig.getMatchedConfigRow().newsTabDisableChannel
        if (StringUtil.contains(newsChannelDisable, channelId)) {
            reasonByItemId[item.id] = "survey_stop_by_config"
            return false
        }
    } else {
        val expValues = WuWeiDetailFbConfig.getMatchedConfigRow().videoListEnableChannel
        if (!StringUtil.contains(expValues, channelId)) {
            reasonByItemId[item.id] = "survey_stop_by_config"
            return false
        }
    }
    return true
}
}
