/*
 * Keeps a per-channel record of the feed pages loaded and the furthest article position reached,
 * and on a later reset refresh may turn that record back into a block of old articles pinned at
 * the top of the list. saveReadRecord stores each page as a JSON string and saveLastReadPos raises
 * the stored position, both on a background pool. onBeforeStartReset runs before a request and,
 * when the time and page-count conditions hold, sets flag182 and flag183 on the channel model and
 * adds recovery_reset=1 to the body. tryInsertLastReadData then reads the record, deletes it and
 * hands the rebuilt items to the page widget. flag183 blocks further saving until
 * onBeforeStartReset clears it.
 */
@file:JvmName("LastReadHelperKt")

package com.tencent.news.cache.item

import com.google.gson.reflect.TypeToken
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.cache.item.dao.LastReadDao
import com.tencent.news.cache.item.dao.LastReadRecord
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.core.page.model.StructPageWidget
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.booleanToFlag
import com.tencent.news.extension.isTrue
import com.tencent.news.list.protocol.IChannelModel
import com.tencent.news.model.GsonProvider
import com.tencent.news.model.pojo.Item
import com.tencent.news.news.list.api.LocalFeatureApi
import com.tencent.news.qnchannel.api.setFlag183
import com.tencent.news.qnchannel.api.setFlag182
import com.tencent.news.qnchannel.api.isFlag183Set
import com.tencent.news.qnchannel.api.isFlag182Set
import com.tencent.news.qnchannel.api.clearFlag183
import com.tencent.news.qnchannel.api.clearFlag182
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.ui.mainchannel.ChannelRefreshHelper
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.RemoteValues
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.cache.item.dao.LastReadDatabase
import com.tencent.renews.network.base.command.RequestBehavior
import java.util.concurrent.TimeUnit

//【冷启】（内存无数据）命中实验所需的最少刷次
private val coldStartPageNum = RemoteValues.getExpInt("news_news_top_recovery_reset_is_coldstart_page_num", 0)

//【热启】（内存有数据）命中实验所需的最少刷次
private val hotStartPageNum = RemoteValues.getExpInt("news_news_top_recovery_reset_is_hotstart_page_num", 0)

//是否保存每刷的数据到db
private val enableSaveRecord = RemoteValues.getExpInt("enable_news_news_top_recovery_reset_save_record", 0) == 1

//第一页请求数据 是否保存
private val enableSaveFirstRecord = RemoteValues.getExpInt("enable_news_news_top_recovery_reset_save_first_record", 0) == 1

//开始刷新前，判断是否进入"上次看到这里"模式
private val enableBeforeRequest = RemoteValues.getExpInt("enable_news_news_top_recovery_reset_before_request", 0) == 1

//【冷启】距上次刷新的时间范围，单位分钟
private val coldStartTimeRange = remoteTimeRange("news_news_top_recovery_reset_is_coldstart_time")

//【热启】距上次刷新的时间范围，单位分钟
private val hotStartTimeRange = remoteTimeRange("news_news_top_recovery_reset_is_hotstart_time")

/**
 * Read once on first use, with a default of 5; it caps how many pages saveReadRecord keeps and how
 * many later pages tryInsertLastReadData reinserts.
 */
private val maxSavePageSize = lazy {
    RDConfig.getInt("news_news_top_recovery_max_page", 5)
}

/**
 * Read once on first use; the feature counts as enabled when the switch is absent.
 */
private val remoteEnable = lazy {
    RDConfig.getSwitch("enable_last_read", true)
}

//调试开关
private val debugLastRead = SwitchPrefs.readSwitch("debug_last_read")

/**
 * Only saveLastReadPos takes this lock, so it orders position updates against each other and not
 * against the page-list writes in saveReadRecord.
 */
private val lastReadPosLock = Any()

fun getMaxSavePageSize(): Int {
    return maxSavePageSize.value
}

/**
 * flag183 is set by onBeforeStartReset on entering recovery mode, so positions reached during that
 * refresh are not recorded.
 */
fun saveLastReadPos(model: IChannelModel?, realArticlePos: Int) {
    if (model == null) return
    val channelId = model.getChannelKey()
    if (!isSupportedChannel(channelId)) {
        return
    }
    if (model.isFlag183Set()) {
        return
    }
    // A position is saved only once a record exists, which saveReadRecord creates; without one the
    // call does nothing.
    // The stored position only ever grows; smaller or equal positions are ignored. The read, the
    // compare and the write run together in the background under one lock.
    postSaveTask {
        synchronized(lastReadPosLock) {
            // A failed read also comes back as null from runDbAction, so it is treated the same as
            // a missing record.
            val data = runDbAction({ it.get(channelId) }) ?: return@synchronized
            val oldPos = data.lastExposurePos
            // With a stored position of 12, a call with 8 is ignored and a call with 15 stores 15.
            if (realArticlePos > oldPos) {
                runDbAction(
                        { it.updateLastExposurePos(channelId, realArticlePos) },
                        { writeInfoLog("保存上次阅读位置 new: $realArticlePos   old: $oldPos") },
                        { reportEvent("ev_last_read_exception", mapOf("function" to "save_pos_fail")) }
                )
            }
        }
    }
}

/**
 * Every task gets the same name and priority 2; callers return at once and the block, including
 * JSON serialisation, runs off the calling thread.
 */
private fun postSaveTask(block: () -> Unit) {
    TaskDispatcher.postToBackgroundPool(object : NamedPriorityTask("AbsNewsCache#saveReadRecord", 2) {
        override fun run() {
            block()
        }
    })
}

private fun reportEvent(event: String, params: Map<String, String>) {
    ReportEvent2.ReportEventBuilder().setId(event).putParams(params).report()
}

private fun isLastReadRecoveryChannel(model: IChannelModel): Boolean {
    return model.isFlag182Set()
}

/**
 * Saving happens only for a supported channel, while flag183 is clear and the save switch is on;
 * page 0 also needs its own switch.
 */
fun saveReadRecord(model: IChannelModel, page: Int, news: List<Item>) {
    if (model.isFlag183Set()) return
    val channelId = model.getChannelKey()
    if (!isSupportedChannel(channelId)) {
        return
    }
    if (!enableSaveRecord) {
        return
    }
    if (page == 0 && !enableSaveFirstRecord) {
        return
    }
    postSaveTask {
        val json = toJsonString(news)
        // Null here means either no record or a failed read; both lead to inserting a new record.
        val data = runDbAction({ it.get(channelId) })
        if (data == null) {
            //不存在则新建
            val new = LastReadRecord(channelId, 1, listOf(json))
            runDbAction(
                    { it.insert(new) },
                    {
                        writeDebugLog("保存page数据---添加 size: ${new.newsList.size}")
                        reportEvent("ev_last_read_save_record", mapOf("function" to "save_record_success"))
                    },
                    {
                        reportEvent("ev_last_read_exception", mapOf("function" to "save_record_fail"))
                        writeDebugLog("保存page数据---失败\n${it.printStackTrace()}")
                    }
            )
        } else {
            //存在则更新
            val newList = data.newsList.toMutableList()
            // Page 0 starts a new session, so all earlier pages are dropped and the first page's
            // JSON becomes index 0.
            if (page == 0) {
                newList.clear()
                newList.add(json)
            } else {
                // Index 0 is kept and the oldest later page is dropped. With a limit of 5,
                // [p0,p1,p2,p3,p4] plus p5 becomes [p0,p2,p3,p4,p5].
                if (newList.size >= getMaxSavePageSize()) {
                    newList.removeAt(1)
                    newList.add(json)
                } else {
                    newList.add(json)
                }
            }
            // The whole list is replaced, not appended to.
            runDbAction(
                    { it.updateNewsList(channelId, newList.toList()) },
                    {
                        writeDebugLog("保存page数据---更新 size: ${newList.size}")
                        reportEvent("ev_last_read_save_record", mapOf("function" to "update_record_success"))
                    },
                    {
                        writeDebugLog("更新page数据---失败\n${it.printStackTrace()}")
                        reportEvent("ev_last_read_exception", mapOf("function" to "update_record_fail"))
                    }
            )
        }
    }
}

/**
 * Runs the operation on the calling thread and catches any Throwable. On failure it calls onError
 * and returns null, so a null DAO result and a failure look the same to callers.
 */
private fun <T> runDbAction(
        op: (LastReadDao) -> T,
        onSuccess: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null
): T? {
    val result = runCatching { op(LastReadDatabase.getInstance().getLastReadDao()) }
    result.onSuccess { onSuccess?.invoke() }
    result.onFailure { onError?.invoke(it) }
    return result.getOrNull()
}

/**
 * reset时是否使用 上次阅读记录
 */
private fun shouldUseLastReadWhenReset(model: AbsNewItemCache, channelId: String): Boolean {
    val localApi = Services.get(LocalFeatureApi::class.java)
    if (localApi?.isVisible().isTrue()) {
        writeDebugLog("当前是 人工精选模式，不进入上次阅读模式")
        return false
    }
    val result = if (model.hasLoadedData()) {
        //内存有数据
        if (hotStartPageNum > 0 || debugLastRead) {
            writeDebugLog("热启判断实验条件")
            checkExperimentCondition(channelId, hotStartTimeRange, hotStartPageNum)
        } else {
            false
        }
    } else {
        //内存无数据
        if (coldStartPageNum > 0 || debugLastRead) {
            writeDebugLog("冷启判断实验条件")
            checkExperimentCondition(channelId, coldStartTimeRange, coldStartPageNum)
        } else {
            false
        }
    }
    // The debug switch can make the check above true with nothing saved, so an empty record still
    // keeps recovery mode off.
    val dbList = runDbAction({ it.get(channelId)?.newsList }) ?: emptyList()
    return result && dbList.isNotEmpty()
}

/**
 * 调整页面类型，上次阅读模式下将 9 转换为 17
 */
fun adjustPageType(pageType: Int, model: IChannelModel): Int {
    // For example, 9 with flag182 set gives 17, while 9 without it, or any other type, is returned
    // unchanged.
    return if (pageType == 9 && model.isFlag182Set()) {
        17
    } else {
        pageType
    }
}

/**
 * 尝试插入上次阅读数据（仅在 pageType == 2 时）
 */
fun tryInsertLastReadData(
        pageType: Int,
        model: IChannelModel,
        structPageWidget: StructPageWidget
) {
    // pageType 2 is the same reset type for which onBeforeStartReset can enter recovery mode.
    if (pageType != 2) return

    val channelId = model.getChannelKey()
    if (!isSupportedChannel(channelId)) {
        return
    }
    if (!model.isFlag182Set()) {
        return
    }

    val data = runDbAction({ it.get(channelId) }) ?: return
    val newsList = parseSavedNewsLists(data.newsList)
    val pos = data.lastExposurePos
    // The record is deleted before it is used, so a saved session is inserted at most once, even
    // when nothing is inserted below.
    deleteRecord(channelId, "tryInsertLastReadData")

    if (newsList.isNotEmpty() && pos > 1) {
        reportEvent("ev_last_read_insert_data", mapOf("function" to "not_empty"))
        var fixTopList = mutableListOf<Item>()
        // Index 0 is always kept, and a later index only when index >= size - max + 1. With 5
        // pages and a limit lowered to 3, pages 0, 3 and 4 are kept.
        newsList.forEachIndexed { index, items ->
            if (index == 0) {
                fixTopList.addAll(items)
            } else {
                if (index + getMaxSavePageSize() - 1 >= newsList.size) {
                    fixTopList.addAll(items)
                }
            }
        }
        runCatching {
            // The list is cut just after the first item at or past the saved position. If no item
            // qualifies, indexOfFirst gives -1, findPos + 1 is 0 and the list is left whole. Any
            // exception also leaves it uncut.
            val findPos = fixTopList.indexOfFirst { it.contextInfo.posInAllData >= pos }
            if (findPos + 1 > 0) {
                fixTopList = fixTopList.subList(0, findPos + 1)
            }
        }
        if (fixTopList.isNotEmpty()) {
            reportEvent("ev_last_read_insert_data", mapOf("function" to "add_tips"))
            // The tips item goes last, after the last-read article.
            fixTopList.add(createLastReadTipsItem())
        }

        // Every inserted item, the tips item included, is marked and excluded from ad insertion.
        fixTopList.forEach {
            ItemClassifier.markLastReadData(it)
            it.forbidInsertAds = 1
        }

        structPageWidget.setLocalFixTopList(fixTopList)
        writeDebugLog("上次看了：${newsList.size}刷数据，最后阅读位置：$pos；保留最近${getMaxSavePageSize()}刷数据，插入旧文章${fixTopList.size}条")
    }
}

/**
 * Only the channel named here qualifies. It needs the remote switch and at least one positive
 * start page count, or else the debug switch.
 */
fun isSupportedChannel(channelId: String): Boolean {
    return channelId == "news_news_top" && ((isRemoteEnabled() && isStartPageConfigured()) || debugLastRead)
}

/**
 * Expects "min,max" in minutes, for example "30,720" giving (30, 720). With fewer parts or an
 * error it gives (MAX, MIN), a range that checkExperimentCondition can never meet.
 */
private fun remoteTimeRange(key: String): Pair<Long, Long> {
    val timeRange: String = RemoteValues.getClientExpValue(key, "")
    return try {
        val split = timeRange.split(",")
        if (split.isNotEmpty() && split.size >= 2) {
            StringUtil.parseLongSafe(split[0], Long.MAX_VALUE) to StringUtil.parseLongSafe(split[1], Long.MIN_VALUE)
        } else {
            Long.MAX_VALUE to Long.MIN_VALUE
        }
    } catch (t: Throwable) {
        reportEvent("ev_last_read_exception", mapOf("function" to "time_range_fail", "range" to timeRange))
        Long.MAX_VALUE to Long.MIN_VALUE
    }
}

private fun checkExperimentCondition(channelId: String, range: Pair<Long, Long>, minPageLimit: Int): Boolean {
    // Time elapsed since the channel's recorded refresh time.
    val interval = System.currentTimeMillis() - ChannelRefreshHelper.getRecordedRefreshTime(channelId)
    val reachTime = try {
        // Bounds are inclusive. TimeUnit saturates on overflow, so Long.MAX_VALUE minutes stays
        // unreachable. With (30, 720), an interval of 2 h (7,200,000 ms) falls between 1,800,000
        // and 43,200,000, so the check passes.
        interval >= TimeUnit.MINUTES.toMillis(range.first) && interval <= TimeUnit.MINUTES.toMillis(range.second)
    } catch (t: Throwable) {
        false
    }
    val lastReadPage = runDbAction({ it.get(channelId)?.newsList }) ?: emptyList()
    val size = lastReadPage.size
    // The page count must exceed the limit: a limit of 3 needs 4 saved pages. The debug switch
    // forces a hit.
    val lastReadFlag = (size > minPageLimit && reachTime) || debugLastRead
    writeDebugLog("判断实验 range: $interval, 实验条件---时间：[${range.first},${range.second}], 实验条件---刷次: $minPageLimit, 上一次的刷次: $size；命中'上次看到这里'模式：$lastReadFlag")
    if (lastReadFlag) {
        reportEvent("ev_last_read_before_request", mapOf("reachTime" to reachTime.booleanToFlag(), "lastReadPage" to size.toString(), "minPageLimit" to minPageLimit.toString()))
    }
    return lastReadFlag
}

private fun isRemoteEnabled(): Boolean {
    return remoteEnable.value
}

private fun isStartPageConfigured(): Boolean {
    return coldStartPageNum > 0 || hotStartPageNum > 0
}

private fun shouldClearSaveFlag(pageType: Int, model: IChannelModel): Boolean {
    // True only while flag183 is set, and then for pageType 0 or for pageType 2 with flag182 also
    // set.
    return model.isFlag183Set() && (pageType == 0 || (pageType == 2 && model.isFlag182Set()))
}

/**
 * The order of the steps matters. After a reset enters recovery mode, the next qualifying call
 * clears flag183 and deletes the record. It then clears flag182 and returns without checking
 * again, so recovery lasts for one reset.
 */
fun onBeforeStartReset(
        model: AbsNewItemCache,
        requestBehavior: RequestBehavior,
        pageType: Int
) {
    val channelModel = model.getChannelModel()
    val channelId = channelModel.getChannelKey()

    if (!isSupportedChannel(channelModel.getChannelKey())) {
        // Records are discarded for channels that do not qualify.
        deleteRecord(channelId, "onBeforeStartReset_checkChannelEnable")
        return
    }

    if (!enableBeforeRequest) return
    if (shouldClearSaveFlag(pageType, channelModel)) {
        writeDebugLog("清除 不允许记录阅读数据 的标记")
        reportEvent("ev_last_read_before_request", mapOf("function" to "clear_used_flag"))
        channelModel.clearFlag183()
        deleteRecord(channelId, "onBeforeStartReset_shouldResetSaveDataFlag")
    }
    if (isLastReadRecoveryChannel(channelModel)) {
        writeDebugLog("清除 lastRead 的标记")
        reportEvent("ev_last_read_before_request", mapOf("function" to "clear_recovery_flag"))
        channelModel.clearFlag182()
        return
    }
    if (pageType == 2) {
        if (shouldUseLastReadWhenReset(model, channelId)) {
            writeDebugLog("进入'上次看到这里'模式，添加请求参数recovery_reset=1")
            channelModel.setFlag182()
            channelModel.setFlag183()
            requestBehavior.addBodyParams("recovery_reset", "1")
        } else {
            writeDebugLog("reset未满足条件，不进入'上次看到这里'模式")
            // A pageType 2 reset that does not qualify discards the saved pages, so an old session
            // cannot be used later.
            deleteRecord(channelId, "onBeforeStartReset_shouldUseLastReadRecordWhenReset")
        }
    }
}

/**
 * Each string is parsed on its own, and failed or empty pages are skipped. If the first stored
 * page fails, the next one becomes index 0 for tryInsertLastReadData.
 */
private fun parseSavedNewsLists(source: List<String>): List<List<Item>> {
    val result = mutableListOf<List<Item>>()
    source.forEach {
        var itemList: List<Item> = emptyList()
        try {
            // The anonymous TypeToken subclass keeps the generic List<Item> type for Gson.
            val type = object : TypeToken<List<Item>>() {}.type
            itemList = GsonProvider.getGsonInstance().fromJson<List<Item>?>(it, type) ?: emptyList()
        } catch (t: Throwable) {
            reportEvent("ev_last_read_exception", mapOf("function" to "from_json_fail"))
        }
        if (itemList.isNotEmpty()) {
            result.add(itemList)
        }
    }
    return result.toList()
}

private fun toJsonString(source: List<Item>): String {
    // An empty list skips Gson completely.
    if (CollectionUtils.isEmpty(source)) return ""
    return try {
        GsonProvider.getGsonInstance().toJson(source)
    } catch (t: Throwable) {
        reportEvent("ev_last_read_exception", mapOf("function" to "to_json_fail"))
        ""
    }
}

private fun writeInfoLog(msg: String) {
    NewsChannelLog.logDebug("news_news_top", "LastRead", msg)
}

private fun writeDebugLog(msg: String) {
    NewsChannelLog.logFormatted("news_news_top", "LastRead", msg)
}

private fun createLastReadTipsItem(): Item {
    val item = Item()
    item.setId("last_read_tips")
    item.picShowType = 90000
    ItemClassifier.markLastReadData(item)
    return item
}

/**
 * The from label is used only as the reported function name when the delete fails.
 */
private fun deleteRecord(channelId: String, from: String) {
    runDbAction(
            { it.deleteByChannel(channelId) },
            {},
            { reportEvent("ev_last_read_exception", mapOf("function" to from)) }
    )
}
