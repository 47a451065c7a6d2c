/*
 * Keeps long-video watch history by mapping a page's CMS id to the last played item id and vid in
 * a lock-guarded in-memory cache. On a cache miss it reads the video history database on a
 * background task. save() rewrites the page item's title, cover, duration, progress label and main
 * id from the played item, and refreshes the cache. It then hands the item to the local history
 * service and posts a TextHolder event. Callbacks from requestHistory go through
 * SchedulerDispatch.postNow on both the cache and database paths, and watch records are passed to
 * LongVideoHistoryHelper.
 */
package com.tencent.news.kkvideo.detail.longvideo.history

import android.text.TextUtils
import androidx.annotation.GuardedBy
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.isNotTrue
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.longvideo.list.TextHolder
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemHelper
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.kk.KkWatchRecord
import com.tencent.news.news.list.api.LocalHistoryApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.task.NamedPriorityTask
import com.tencent.news.task.TaskDispatcher
import com.tencent.news.ui.favorite.history.HistoryManager
import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.video.history.WatchRecordStore
import kotlin.math.max

object LongVideoHistoryHelper2 : HistorySaver, WatchRecordStore {

    /** 观看记录管理 */
    private val recordManager get() = LongVideoHistoryHelper

    /**
     * Maps a normalized page id or CMS id to a pair of (played item id, vid); every read and write
     * in this object holds itemPlayedCacheLock.
     */
    @GuardedBy("itemPlayedCacheLock")
    @JvmField
    val itemPlayedCache = HashMap<String, Pair<String, String>>()

    @JvmField
    val itemPlayedCacheLock = Any()

    fun requestHistory(cmsId: String, callback: VideoIdCallback) {
        getHistoryByCmsId(cmsId, callback)
    }

    private fun getHistoryByCmsId(cmsId: String, callback: VideoIdCallback) {
        // The lock is held only for the lookup; a missing entry becomes an empty string, which
        // sends the request down the database path.
        val videoId = synchronized(itemPlayedCacheLock) {
            itemPlayedCache[cmsId]?.first ?: ""
        }
        if (videoId.isNotEmpty()) {
            SchedulerDispatch.postNow { callback.onVideoId(videoId) }
            return
        }

        // On a miss the database query runs as a named task on the UI pool rather than on the
        // caller's thread.
        TaskDispatcher.postToUiPool(
            NamedPriorityTask.of(
                "TvLongVideoHistoryHelper.getHistoryByCmsId",
                Runnable { queryHistory(cmsId, callback) }
            )
        )
    }

    private fun queryHistory(cmsId: String, callback: VideoIdCallback) {
        val dbItem = VideoHistoryDbHelper.getInstance().findItem(cmsId, 0)
        // A null row or one that fails isValid() gives the callback a null id.
        if ((dbItem?.isValid()).isNotTrue()) {
            SchedulerDispatch.postNow { callback.onVideoId(null) }
            return
        }
        val videoId = dbItem.itemId
        val vid = dbItem.vid
        val playTime = dbItem.playTime

        // Fills the cache and stored play time so the next request for this cmsId is answered from
        // the cache.
        updatePlayedCache(cmsId, videoId, vid)
        LongVideoHistoryHelper.savePlayTime(vid, playTime)
        SchedulerDispatch.postNow { callback.onVideoId(videoId) }
    }

    override fun save(type: Int, history: LongVideoHistory): Boolean {
        val pageItem = history.pageItem ?: return false
        val playItem = history.playItem
        // playPercent is scaled to a percentage for the label only, e.g. 0.456 becomes 45.6 and
        // shows 45; maxPlayProgress below keeps the unscaled value.
        val percentageFloat = history.playPercent * 100
        val playTime = history.playTime.toLong()

        pageItem.title = getDisplayTitle(playItem)
        pageItem.videoChannel.video.apply {
            duration = playItem.videoDuration
            vid = playItem.videoVid
        }
        pageItem.singleImageUrl = getCoverImage(playItem)
        pageItem.labelList = buildProgressLabels(percentageFloat)
        pageItem.up_labelList = null
        pageItem.extra_labelList = playItem.extra_labelList

        // The page id is normalized with transIdToNolimt before its main id is compared with the
        // played item's.
        pageItem.setId(ItemHelper.Helper.transIdToNolimt(ItemClassifier.getMainId(pageItem)))
        val pageURlId = ItemClassifier.getMainId(pageItem)
        val playURlId = ItemClassifier.getMainId(playItem)

        // Unless the RDConfig switch is on, when both main ids are non-empty and differ, the page
        // takes the played item's main id, syncCoverCms and columnIdCms, and the mismatch is
        // logged.
        if (!RDConfig.getSwitch("disable_change_main_id_long_video") && StringUtil.isNotEqualNonEmpty(pageURlId, playURlId)) {
            pageItem.setId(ItemHelper.Helper.transIdToNolimt(playURlId))
            pageItem.videoChannel.video.syncCoverCms = playItem.videoChannel.video.syncCoverCms
            pageItem.videoChannel.video.columnIdCms = playItem.videoChannel.video.columnIdCms
            logError("mainId不一致 pageMainId:$pageURlId playMainId:$playURlId")
        }

        // 保留历史最高进度
        val historyItem = HistoryManager.getInstance().getItems().firstOrNull { it?.id == pageItem.id }
        // Keeps the larger of this play's progress and the progress stored on a history item with
        // the same id; with no such item the baseline is 0.
        pageItem.maxPlayProgress = max(history.playPercent, historyItem?.maxPlayProgress ?: 0f)

        val pageId = ItemHelper.Helper.transIdToNolimt(pageItem.id)
        val playId = ItemHelper.Helper.transIdToNolimt(playItem.id)
        // The cache is keyed by the normalized page id, so a later requestHistory with that id
        // returns the played item's id.
        updatePlayedCache(pageId, playId, playItem.videoVid)
        // type 为 2 时同时持久化播放进度
        if (2 == type) {
            LongVideoHistoryHelper.savePlayTime(playItem.videoVid, playTime)
            VideoHistoryDbHelper.getInstance().saveRecord(pageId, playId, playItem.videoVid, playTime)
        }
        val findWatchedDuration = LongVideoHistoryHelper.getWatchRecord(playItem.videoVid)?.strTime

        pageItem.videoChannel?.video?.apply {
            // strTime is divided by 1000 to give seconds, e.g. "90500" gives 90; a missing record
            // gives 0.
            watchedDuration = (findWatchedDuration?.toInt() ?: 0) / 1000 // 已播放时长（秒）
        }
        if (!LocalHistoryApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no service is returned, the extras and containsHistoryItem call are skipped, but the
        // event is still posted and true returned.
        val historyApi = Services.get(LocalHistoryApi::class.java, "_default_impl_", null)
        if (historyApi != null) {
            pageItem.putExtraDataParcel("history_extra_rid_key", playId)
            pageItem.putExtraDataParcel("history_extra_watched_duration_key", findWatchedDuration)
            historyApi.containsHistoryItem(pageItem)
        }
        RxBus.getDefault().post(TextHolder(pageItem.id))
        return true
    }

    private fun getCoverImage(item: Item?): String? {
        // Prefers a non-empty syncCoverPic, then singleImageUrl; a null item gives null.
        return item?.videoChannel?.video?.syncCoverPic?.takeIf { it.isNotEmpty() }
            ?: item?.singleImageUrl
    }

    fun getDisplayTitle(item: Item): String? {
        return if (!TextUtils.isEmpty(item.longTitle)) item.longTitle else item.title
    }

    /**
     * @param progress 播放进度百分比
     */
    fun buildProgressLabels(progress: Float): Array<ListItemLeftBottomLabel> {
        // Below 1 gives the under-1% text, 1 up to below 100 the truncated integer (99.9 shows
        // 99), and 100 or more the finished text.
        var percentage = ""
        if (progress < 1) {
            percentage = "观看不足1%"
        } else if (progress < 100) {
            percentage = "观看至" + progress.toInt() + "%"
        } else {
            percentage = "已看完"
        }
        val label = ListItemLeftBottomLabel()
        label.setType(1)
        label.setWord(percentage)
        return arrayOf(label)
    }

    /**
     * 记录历史模块日志，调试包下可额外弹出提示
     */
    fun logError(func: String?, isErrorTicket: Boolean = false, ex: Throwable? = null) {
        // Always logged as a warning under the history module prefix; a toast is shown only in
        // debug builds when isErrorTicket is true.
        LogFacade.warnWithThrowable(
            LogModuleConstants.HISTORY_TAG_PREFIX.modulePrefix + "HistoryRecordManager",
            func,
            ex
        )
        if (AppUtil.isDebugMode()) {
            if (isErrorTicket) {
                ToastHelper2.getInstance().showDefault(func)
            }
        }
    }

    /**
     * 更新播放历史到缓存
     */
    fun updatePlayedCache(cmsId: String, videoId: String, vid: String) {
        // The lock is released between this read and the write below.
        val oldVid = synchronized(itemPlayedCacheLock) {
            itemPlayedCache[cmsId]?.second
        }
        // When the key now maps to a different vid, the old vid's stored play time is removed.
        if (oldVid != null && oldVid != vid) {
            LongVideoHistoryHelper.removePlayTime(oldVid)
        }
        synchronized(itemPlayedCacheLock) {
            itemPlayedCache[cmsId] = Pair(videoId, vid)
        }
    }

    /**
     * recordManager resolves to LongVideoHistoryHelper on each access.
     */
    override fun getWatchRecord(vid: String?): KkWatchRecord? {
        return recordManager.getWatchRecord(vid)
    }

    override fun saveWatchRecord(record: KkWatchRecord) {
        recordManager.saveWatchRecord(record)
    }
}
