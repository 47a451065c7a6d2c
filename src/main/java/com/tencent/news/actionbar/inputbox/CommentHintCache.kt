/*
 * Caches comment input-box hints parsed from a remote config and picks one per article and
 * channel. getHint reads the list through findHint. While the list is empty, getHint fetches
 * synchronously, at most four times and at least two seconds apart. It also posts a background
 * refresh once the last fetch is over ten minutes old. fetchHints replaces the list under a lock
 * on hints, so lookups never see it half-filled.
 */
package com.tencent.news.actionbar.inputbox

import com.google.gson.reflect.TypeToken
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.gson.GsonProvider2
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.utils.LogUtils
import com.tencent.news.utils.text.StringUtil
import kotlin.math.absoluteValue

object CommentHintCache {
    private const val TAG = "bottom_input_comment_hint"
    private const val HINT_CACHE_TTL = 10 * 60 * 1000L

    private class CommentHintListType : TypeToken<List<CommentHint>>()
    private class CommentHintFetchTask : NamedPriorityTask(TAG) {
        override fun run() = fetchHints()
    }

    private var cachedConfig: String? = null

    private var lastFetchTime: Long = 0L

    private var fetchRetryCount = 0

    private val hints: MutableList<CommentHint> = mutableListOf()

    /**
     * absoluteValue keeps the age positive if the clock goes back; with lastFetchTime at 0, the
     * first getHint sees a huge age and fetches at once.
     */
    private val elapsedSinceFetch: Long
        get() = (System.currentTimeMillis() - lastFetchTime).absoluteValue

    fun getHint(articleId: String, isComplexCmtBox: Boolean, channelId: String?): String {
        if (hints.isEmpty() && elapsedSinceFetch > 2000 && fetchRetryCount <= 3) {
            fetchHints()
            fetchRetryCount++
        }
        val hint = findHint(articleId, isComplexCmtBox, channelId)
        if (elapsedSinceFetch > HINT_CACHE_TTL) {
            // 触发主动更新
            TaskDispatcher.postToUiPool(CommentHintFetchTask())
        }
        return hint
    }

    private fun findHint(articleId: String, isComplexCmtBox: Boolean, channelId: String?): String = synchronized(hints) {
        if (hints.isEmpty()) "" else hints.firstOrNull {
            // Only a non-empty, equal article_id matches. A blank or "all" channel_id then matches
            // any channel; otherwise it must equal channelId. The first match wins.
            !it.article_id.isNullOrEmpty() && it.article_id == articleId &&
                (it.channel_id.isBlankOrAll() ||
                    (!it.channel_id.isNullOrEmpty() && it.channel_id == channelId))
        }?.let { if (isComplexCmtBox) it.hint else it.empty_hint } ?: ""
    }

    private fun String?.isBlankOrAll(): Boolean {
        return isNullOrEmpty() || this == "all"
    }

    private fun fetchHints() {
        lastFetchTime = System.currentTimeMillis()
        val cfgStr = RDConfig.getData(TAG)?.getConfigValue()
        if (cfgStr.isNullOrEmpty()) {
            LogUtils.logWarn(TAG, "fetchConfig empty")
            return
        }
        if (StringUtil.isSameOrBothEmpty(cachedConfig, cfgStr)) {
            // 取回来的配置一样，不需要无效地去解析
            return
        }
        cachedConfig = cfgStr
        val listType = CommentHintListType()
        // On a parse failure hints end up empty, and since cachedConfig is already set, the same
        // string is not parsed again.
        val temp: List<CommentHint>? = try {
            GsonProvider2.getGson().fromJson<List<CommentHint>>(cfgStr, listType.type)
        } catch (e: Exception) {
            LogUtils.logWarn(TAG, "json parsing failed when fetching")
            emptyList()
        }
        synchronized(hints) {
            hints.clear()
            if (!temp.isNullOrEmpty()) {
                hints.addAll(temp)
            }
        }
    }
}
