/*
 * Reports reading history to a server endpoint, both as single live item reports and as bulk syncs
 * of locally stored news and long-video history. Every path converts items to ArticleInfo, keeps
 * only entries passing isValid, and posts them through uploadScanHistory. All work runs on one
 * shared background scope, whose exception handler logs uncaught errors so a failed launch does
 * not affect others. Bulk syncs consult HistorySyncPrefs before launching, can be forced past that
 * check, and record into it only after a successful response.
 */
package com.tencent.news.ui.favorite.history

import com.tencent.news.constants.UrlConstants
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.favorite.history.HistoryLogger.logMessage
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.renews.network.base.command.JsonRequest
import com.tencent.renews.network.base.command.ex.submitBuilderSuspend
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/** 历史记录上报使用的协程作用域，异常统一记录日志。 */
private val historyScope = CoroutineScope(
    Dispatchers.Default + SupervisorJob() + CoroutineName("HistoryReport") +
        CoroutineExceptionHandler { _, exception ->
            logMessage("coroutine error msg:${exception.message}", true, exception)
        },
)

/** 记录指定 item 的历史行为 */
fun reportHistory(timeStamp: Long, item: Item) {
    // Returns to the caller at once; conversion and upload happen in the background and any
    // failure is only logged.
    historyScope.launch {
        val articleInfo = toArticleInfo(item, timeStamp)
        // A null conversion, an empty cmsId or a non-positive scanTime means nothing is sent for
        // this item.
        if (articleInfo == null || !articleInfo.isValid()) {
            logMessage("articleInfo is not valid! item:${ItemClassifier.getDebugInfo(item, false)} info:${articleInfo?.toString()}", true)
            return@launch
        }
        logMessage("start reportHistory info: $articleInfo")
        // Both sync flags are false, marking this as a one-item live report rather than a bulk
        // sync.
        val ret = uploadScanHistory(false, false, listOf(articleInfo))
        // A null response gives null here, which isTrue treats as failure.
        if (ret?.isDataRight().isTrue()) {
            logMessage("reportHistory success")
        } else {
            logMessage("reportHistory fail ret:${GsonUtils.toJson8(ret)} item:${ItemClassifier.getDebugInfo(item, false)}")
        }
    }
}

/** 同步本地历史数据到服务器 */
fun syncLocalHistoryToServer(force: Boolean) {
    // Checked on the caller's thread before any coroutine starts; passing force = true skips the
    // check.
    if (HistorySyncPrefs.shouldSyncLocalHistory() && !force) {
        logMessage("hasSyncHistory true")
        return
    }
    historyScope.launch {
        // fetchOldHistory reloads the database first, so this reads a freshly loaded snapshot.
        val articleInfoList: List<ArticleInfo> = fetchOldHistory().toArticleInfoList()
        logMessage("start synLocalHistoryToServer count: ${articleInfoList.size}")
        val ret: HistoryReportResponse? = uploadScanHistory(true, false, articleInfoList)

        // recordSyncCount is called only after the server confirms the data.
        if (ret?.isDataRight().isTrue()) {
            HistorySyncPrefs.recordSyncCount(true)
            logMessage("synLocalHistoryToServer success")
        } else {
            logMessage("synLocalHistoryToServer fail ret:${GsonUtils.toJson8(ret)}")
        }
        logMessage("end synLocalHistoryToServer info: ${GsonUtils.toJson8(articleInfoList)}")
    }
}

/** 同步本地长视频历史记录到服务器 */
fun syncLocalLongVideoHistoryToServer(force: Boolean) {
    if (HistorySyncPrefs.shouldSyncLongVideoHistory() && !force) {
        logMessage("hasSyncLongVideoHistory true")
        return
    }
    historyScope.launch {
        // Reloads the database only when the in-memory news map is empty.
        preloadHistory()
        var articleInfoList: List<ArticleInfo> = HistoryManager.getInstance().getDbItems().toArticleInfoList()
        logMessage("start synLocalLongVideoHistoryToServer count: ${articleInfoList.size}")
        // Both flags are sent as "1" for this long-video bulk sync.
        val ret = uploadScanHistory(true, syncLongVideoOld = true, articleInfoList)
        if (ret?.isDataRight().isTrue()) {
            HistorySyncPrefs.recordLongVideoSyncCount(true)
            logMessage("synLocalLongVideoHistoryToServer success")
        } else {
            logMessage("synLocalLongVideoHistoryToServer fail ret:${GsonUtils.toJson8(ret)}")
        }
        logMessage("end synLocalLongVideoHistoryToServer info: ${GsonUtils.toJson8(articleInfoList)}")
    }
}

// 将 History 的 item 转换为服务器要求的 ArticleInfo
fun toArticleInfo(item: Item?, timeStamp: Long): ArticleInfo? {
    return ArticleInfoConverter.convert(item, timeStamp)
}

/**
 * 将历史数据库条目转换为上报用的 ArticleInfo 列表，无效条目会被过滤
 */
private suspend fun List<HistoryDbItem>?.toArticleInfoList(): List<ArticleInfo> {
    // A null or empty source still yields an empty list, which the callers upload anyway.
    if (isNullOrEmpty()) return emptyList()
    val payload = mutableListOf<ArticleInfo>()
    forEach {
        // Entries without a list_item are skipped silently.
        val item = it.list_item ?: return@forEach
        // For these article types, the video history record looked up by item id supplies rid and
        // watched duration, stored as extra data on the shared Item before conversion.
        if (ItemClassifier.isArticleTypeInGroup227To229(item)) {
            val videoHistoryItem = findPlayIdByPageId(item.id)
            val rid = videoHistoryItem?.itemId
            val watchedDuration = videoHistoryItem?.playTime
            item.putExtraDataParcel("history_extra_rid_key", rid)
            item.putExtraDataParcel("history_extra_watched_duration_key", watchedDuration)
        }
        val articleInfo = toArticleInfo(item, it.time_stamp)
        // Null conversions are dropped without logging; non-null but invalid ones are logged.
        if (articleInfo != null) {
            if (articleInfo.isValid()) {
                payload.add(articleInfo)
            } else {
                logMessage("articleInfo.isValid item:${ItemClassifier.getDebugInfo(item, false)} info:$articleInfo")
            }
        }
    }
    // The flag is true only when entries were dropped, e.g. 5 database entries producing 3 infos.
    logMessage("itemSize:${this.size} infoSize:${payload.size}", this.size != payload.size)
    return payload
}

/**
 * An unparsable scanTime also fails: parseLongOrZero turns "abc" into 0, which is not > 0.
 */
fun ArticleInfo?.isValid(): Boolean {
    if (this == null) return false
    return !cmsId.isNullOrEmpty() && StringUtil.parseLongOrZero(scanTime) > 0
}

// 先触发一次数据库加载，再读取内存中的全部历史条目
private suspend fun fetchOldHistory(): List<HistoryDbItem> = withContext(Dispatchers.IO) {
    // The reload and the read run one after another inside the IO context, and the continuation
    // resumes synchronously with the map's values.
    suspendCoroutine { continuation ->
        HistoryDbHelper.getInstance().reloadHistory(true)
        val historyMap = HistoryDbHelper.getInstance().getNewsItems()
        continuation.resume(historyMap.map { it.value })
    }
}

// 内存中没有历史数据时，主动从数据库加载
private fun preloadHistory() {
    // Skips the reload when history is already in memory, avoiding a second database load.
    if (CollectionUtils.isEmpty(HistoryDbHelper.getInstance().getNewsItems().values)) {
        HistoryDbHelper.getInstance().reloadHistory(true)
        logMessage("主动触发一下历史数据Db加载到内存")
    }
}

/**
 * Runs the lookup on the IO dispatcher and returns its result unchanged, including null.
 */
private suspend fun findPlayIdByPageId(pageId: String): VideoHistoryItem? = withContext(Dispatchers.IO) {
    suspendCoroutine { continuation ->
        continuation.resume(VideoHistoryDbHelper.getInstance().findItem(pageId, 0))
    }
}

private suspend fun uploadScanHistory(
    syncOld: Boolean,
    syncLongVideoOld: Boolean,
    articleInfoList: List<ArticleInfo>,
): HistoryReportResponse? {
    // Flags are sent as "1"/"0" strings and the article list as a JSON string; the response body
    // is parsed with Gson.
    return (
        JsonRequest<HistoryReportResponse>(UrlConstants.readHostUrl + "v1/user_scan_history/upreport_scan_history")
            .addBodyParam("sync_old_data", if (syncOld) "1" else "0")
            .addBodyParam("sync_long_video_old_data", if (syncLongVideoOld) "1" else "0")
            .addBodyParam("article_info", articleInfoList.toJSONArray().toString())
            .jsonParser { GsonProvider.getGsonInstance().fromJson(it, HistoryReportResponse::class.java) }
    ).submitBuilderSuspend()
}

private fun List<ArticleInfo>.toJSONArray(): JSONArray {
    // Gson serialises the list, and the result is re-parsed into an org.json JSONArray.
    return JSONArray(GsonProvider.getGsonInstance().toJson(this) ?: "")
}
