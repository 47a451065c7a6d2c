/*
 * Static helpers for TingTing audio: classifying player states, checking whether an item's voice
 * deadline has passed, and refreshing an item's listen count by fetching it and posting a list
 * write-back. They also cover loading a play list into the PlayListManager singleton, where
 * setPlayList reads the old channel and current item, replaces the list, then restarts, resumes or
 * jumps playback and finally starts the mini bar. Album-page helpers open the album page, detect
 * whether it is showing and decide when the album page cache is dropped.
 */
package com.tencent.news.audio.tingting.utils

import android.content.Context

import com.tencent.news.audio.list.AudioListController
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager
import com.tencent.news.audio.tingting.fetcher.TingTingPlayCountFetcher
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene
import com.tencent.news.cache.item.NewsCacheManager
import com.tencent.news.data.ItemClassifier
import com.tencent.news.framework.entry.ActivityProvider
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.ui.mainchannel.NewsChannelLog
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.text.StringUtil

object AudioPlayUtils {

    /**
     * Maps an id to the wall-clock milliseconds of its latest recordTimestamp call; recording the
     * same id again overwrites the earlier time.
     */
    @JvmField
    val lastReportTimes: MutableMap<String, Long> = HashMap()
    @JvmField
    val albumJumpUrl = "qqnews://article_9527?nm=NEWSJUMP_91000"

    init {
        ClientExpHelper.getTingtingIcon()
    }

    /**
     * 请求后台更新该条item的数据
     */
    @JvmStatic
    fun fetchAndWriteBack(item: Item?) {
        // A null item is ignored, so no fetch is started.
        item ?: return
        // The fetcher reports back through the lambda, which passes the original item with the
        // success flag and count on to onItemFetched.
        TingTingPlayCountFetcher(
            { success, listenCount -> onItemFetched(item, success, listenCount) },
            item
        ).load()
    }

    private fun onItemFetched(item: Item, success: Boolean, listenCount: Long?) {
        // Nothing is posted unless this success check passes and a count is present; the count
        // goes through its string form and StringUtil.parseIntOrZero before being posted as a Long
        // under the item's id.
        if (!success && listenCount != null) {
            // 更新听听列表某条数据的收听量
            ListWriteBackEvent.create(10)
                .putLong(item.id, StringUtil.parseIntOrZero(listenCount.toString()).toLong())
                .post()
        }
    }

    /**
     * 是否正在播放中
     */
    fun isLoadingOrPlaying(playState: AudioListPlayerState?) =
        AudioListPlayerState.LOADING == playState || AudioListPlayerState.PLAYING == playState

    /**
     * 不会再被播放的状态
     */
    @JvmStatic
    fun isStoppedState(playState: AudioListPlayerState?): Boolean {
        // A null state matches none of the comparisons and yields false.
        return AudioListPlayerState.FINISHED == playState ||
            AudioListPlayerState.ERROR == playState ||
            AudioListPlayerState.STOPPED == playState ||
            AudioListPlayerState.UNKNOWN == playState
    }

    /**
     * 合法的播放状态
     */
    @JvmStatic
    fun isActiveState(playState: AudioListPlayerState): Boolean {
        // PAUSED counts as active here but not in isLoadingOrPlaying, so a paused player is active
        // without counting as loading or playing.
        return AudioListPlayerState.LOADING == playState ||
            AudioListPlayerState.PLAYING == playState ||
            AudioListPlayerState.PAUSED == playState
    }

    /**
     * 记录 id 上报时间戳
     */
    @JvmStatic
    fun recordTimestamp(id: String) {
        lastReportTimes[id] = System.currentTimeMillis()
    }

    /**
     * 音频的收听截止时间是否已过
     */
    @JvmStatic
    fun isVoiceExpired(item: Item?): Boolean {
        // A null item is treated as not expired.
        item ?: return false
        // Items with audioType 2, or without playingRadioInfo_2, are never expired by this check.
        if (item.audioType != 2 && null != item.playingRadioInfo_2) {
            val voice_deadline = item.playingRadioInfo_2!!.voice_deadline
            try {
                // The deadline is in seconds and is scaled to milliseconds, e.g. "90" becomes
                // 90000; a null or non-numeric deadline throws, is caught below, and the method
                // returns false.
                val l = java.lang.Long.parseLong(voice_deadline) * 1000//秒级
                if (System.currentTimeMillis() >= l) {
                    return true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return false
    }

    /**
     * 专辑页被隐藏时清理媒体页缓存
     */
    @JvmStatic
    fun showAlbumAudioPage() {
        // While the album page is open its cache is kept.
        if (isAlbumPageVisible()) {
            return
        }
        // The cache is also kept when the player state is anything other than 5 and the play
        // list's channel reports isAlbumTT; in every other case it is removed.
        if (5 != AudioPlayerManager.getInstance().getPlayerState()) {
            val channel = PlayListManager.getInstance().getChannel()
            if (channel != null && channel.isAlbumTT()) {
                return
            }
        }
        NewsCacheManager.getInstance().removeCachesByChannel("albumAudioPage")
    }

    /**
     * 设置播放列表
     */
    @JvmStatic
    fun setPlayList(data: List<Item>?, currentItemId: String?, channel: TingTingChannel?) {
        // Null or empty data, or a null channel, leaves the current play list and playback
        // untouched.
        if (data.isNullOrEmpty()) {
            return
        }
        if (channel == null) {
            return
        }

        // 查找播放列表是音频的稿子，补充 radioVoiceId
        for (item in data) {
            ItemClassifier.fillRadioVoiceIds(item)
        }
        // 如果是早报媒体页，需要特殊判断与处理
        val oldChannel = PlayListManager.getInstance().getChannel()
        // isPlayingChannelChange 当前播放频道已经变更
        var isPlayingChannelChange =
            TingTingChannelScene.SceneChecks.isMorningPostChannel(oldChannel) && oldChannel != channel

        // 记录设置播放列表之前正在播放的音频
        val lastPlayItem = PlayListManager.getInstance().findCurrentItem()
        // 先设置列表，再播放
        PlayListManager.getInstance().setPlayList(data, channel)
        // With no id passed, the first item's id is used, e.g. a null currentItemId with data [A,
        // B] plays A.
        val itemId = currentItemId?.trim()?.toString() ?: data[0].id
        var currentItem = data.find { it.id == currentItemId }
        // With no match the first item is used, so currentItem is non-null from here on.
        if (currentItem == null) {
            currentItem = data[0]
        }

        // 听听是否处于播放状态
        val playing = PlayListManager.getInstance().isAudioBusy()
        // These branches depend on oldChannel and lastPlayItem having been read before setPlayList
        // replaced the list: a morning-post channel switch restarts, busy audio on the same item
        // and start index resumes in place, and anything else jumps to itemId.
        if (isPlayingChannelChange) { // 不同频道切换音频，应该从头开始播报
            PlayListManager.getInstance().stopAndReset()
            PlayListManager.getInstance().startPlay(itemId)
        } else if (playing && lastPlayItem != null && isSameItem(lastPlayItem, currentItem)) {
            PlayListManager.getInstance().playCurrent()
        } else {
            PlayListManager.getInstance().playById(itemId)
        }
        // 每次都尝试着开启迷你条
        AudioMiniBarManager.start()
    }

    /**
     * Items match only when both id and startIndex are equal, so the same article at another start
     * position counts as a different item.
     */
    fun isSameItem(item1: Item, item2: Item?): Boolean {
        return item1.id == item2?.id && item1.startIndex == item2?.startIndex
    }

    @JvmStatic
    fun logEvent(eventCode: String?, cardType: String?, vararg format: Any) {
        NewsChannelLog.logFormatted(eventCode, "TingTing", cardType!!, *format)
    }

    @JvmStatic
    fun openLink(context: Context?, openUrl: String?) {
    }

    @JvmStatic
    fun jumpToScheme(context: Context?, url: String?) {
    }

    @JvmStatic
    fun jumpToAlbumPage(context: Context?) {
        // Routes to the fixed albumJumpUrl; the context must be non-null.
        RouterFacade.requestFromString(context!!, albumJumpUrl).navigate()
    }

    /**
     * 是否是专辑"播放指引"卡 Bar
     */
    @JvmStatic
    fun isAlbumGuideBar(item: Item?): Boolean {
        // Only the exact article type string matches; a null item or any other type gives false.
        return item != null && "articleType_album_guide_bar".equals(item.articletype)
    }

    /**
     * 当前专辑页是否已经打开
     */
    fun isAlbumPageVisible(): Boolean {
        // Scans the tracked activities for one whose class AudioListController marks; an empty
        // list or only null entries give false.
        val list = ActivityProvider.ActivityProviderHolder.getInstance().getActivities()
        if (CollectionUtils.isEmpty(list)) {
            return false
        }
        for (aActivity in list) {
            if (aActivity == null) {
                continue
            }
            if (AudioListController.isMarkerClass(aActivity.javaClass)) {
                return true
            }
        }
        return false
    }
}
