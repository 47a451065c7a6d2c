/*
 * Keeps a radio channel's item list in step with the shared play list and the audio player, and
 * reports player events to Hippy pages. Pages of items from RadioPlayListFetcher arrive through
 * invoke, which replaces or extends channelItems, loads them into PlayListManager and answers any
 * callback that switchRadio left waiting. Player events come back through the PlaybackListener
 * methods, which save progress, apply a seek queued by setPendingSeek and post audio, state and
 * progress events to the main thread. State 8, or a voice URL whose t parameter is too old, makes
 * updateAudioUrl fetch fresh URLs for the current item and its neighbours. The progress and status
 * handlers do nothing unless isCurrentChannelPlaying holds.
 */
package com.tencent.news.audio.channel

import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.news.audio.jsapi.AudioPlaybackUtils
import com.tencent.news.audio.jsapi.AudioProgressStore
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.module.AudioRate
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.callbackError
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.model.pojo.Item
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.GsonUtils
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.renews.network.netstatus.NetStatusHelper
import org.json.JSONArray
import java.net.URL
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs

/**
 * 电台频道的播放管理器
 * 具体播放逻辑参考[com.tencent.news.audio.tingting.play.PlayListManager]
 */
object AudioChannelManager : PlaybackListener<AudioSource<String>>, (List<Item>, Int) -> Unit {
    private val tingTingPlayer = PlayListManager.getInstance()
    private val audioManager = AudioPlayerManager.getInstance()

    private val subscriptionHelper = SubscriptionHelper()

    /**
     * The channel's items in list order. A first page (status 1 or 2) replaces them and a next
     * page (status 3) appends to them. findPreviousItem and findNextItem work on these indices.
     */
    private val channelItems = mutableListOf<Item>()

    /**
     * Set only when switchRadio has to request a list. refreshChannelList answers it once and
     * clears it, and reset drops it unanswered.
     */
    private var pendingCallback: ((Map<String, Any?>) -> Unit)? = null

    /**
     * The getProgress() value at the last save. handlePlayStatus sets it to -1, so the next tick
     * saves as soon as progress passes 2.
     */
    private var lastProgressTime = 0L

    /**
     * -1 and an empty id mean no seek is queued. A queued seek runs in handlePlayStatus when state
     * 3 arrives for the same audio id.
     */
    private var pendingSeekPosition: Int = -1
    private var pendingSeekId: String = ""

    /**
     * Despite its name, this holds an audio id: the last one whose URL refresh was requested. A
     * second request for the same id shows an error toast instead of fetching again.
     */
    private var lastUpdatedUrl = ""

    /**
     * Held while handlePlayStatus dispatches the audio-changed and state events, so the two go out
     * together relative to other holders of this lock.
     */
    val lock = ReentrantLock()

    /**
     * Runs on first access to the object. It registers for list pages and player events, and
     * forwards every AudioRate on the bus to Hippy as a speed event.
     */
    init {
        RadioPlayListFetcher.registerAudioListListener(this)
        audioManager.addListener(this)

        subscriptionHelper.subscribe(AudioRate::class.java) {
            notifySpeedChanged(it)
        }
    }

    /**
     * 监听页面刷新事件
     * 进行短音频列表的管理
     */
    override fun invoke(result: List<Item>, status: Int) {
        onPageRefreshed(result, status)
    }

    /**
     * Status 1 and 2 replace the list, 3 appends to it and 4 reports that the audio is offline.
     * Any other status is ignored. Only status 1 and 4 start playback, and only after a user
     * click.
     */
    fun onPageRefreshed(result: List<Item>, status: Int) {
        when (status) {
            1 -> {
                // 首页/顶部刷新
                refreshChannelList(result)
                AudioChannelLogger.log("First page data refreshed")
                // 用户点击的话，请求第一个自动播放
                if (RadioPlayListFetcher.isUserClick) {
                    playFirstItem()
                }
            }
            4 -> {
                // 音频下线
                if (RadioPlayListFetcher.isUserClick) {
                    playFirstItem()
                    ToastHelper2.getInstance().showDefault("音频已下线")
                }
            }
            3 -> {
                // 底部刷新
                val newItems = result.toMutableList()
                // Drops items already in the channel, using Item equality. For example, a page of
                // 10 with 3 already present appends 7.
                newItems.removeAll {
                    channelItems.contains(it)
                }
                if (newItems.isEmpty()) {
                    AudioChannelLogger.log("Next page data refreshed, no new data")
                    return
                }
                channelItems.addAll(newItems)
                newItems.forEach {
                    tingTingPlayer.addItem(it)
                }
                notifyAudioChanged()
                // Tells TingTingDataRefreshEvent subscribers that more data is loaded, passing the
                // fetcher and its hasNext flag.
                RxBus.getDefault().publish(
                    TingTingDataRefreshEvent(
                        false,
                        RadioPlayListFetcher,
                        true,
                        1,
                        RadioPlayListFetcher.hasNext,
                    ),
                )
                // Replays the current state so the page gets fresh isFirst and isLast values now
                // that the list has grown.
                handlePlayStatus(audioManager.playerState, audioManager.currentAudioOrDefault)
                AudioChannelLogger.log("Next page data refreshed")
            }
            2 -> {
                // 首页刷新
                refreshChannelList(result)
                // Unlike status 1, this loads the play list without calling playFirstItem.
                tingTingPlayer.addAll(channelItems)
                AudioChannelLogger.log("First page data refreshed, not play first item")
            }
        }
    }

    /**
     * 切换电台
     * 点击相同的电台不会打断播放，点击不同的电台会停止当前播放并请求新电台的列表
     */
    fun switchRadio(
        channelId: String,
        targetId: String,
        clickItemId: String,
        isUserClick: Boolean,
        callback: (Map<String, Any?>) -> Unit,
    ) {
        // Returns before reset, so queued seeks and a waiting callback survive a failed switch.
        if (!NetStatusHelper.isConnected()) {
            AudioChannelLogger.log("failed to switch radio for no network.")
            callbackError(
                "failed to switch radio for no network.",
                callback,
            )
            return
        }
        // Any callback still waiting from an earlier switch is dropped here and never answered.
        reset()
        if (isUserClick) {
            // On the same radio the play state decides what happens. If audio exists but is
            // neither playing nor paused, the callback gets the current audio as it is.
            if (isSameRadio(channelId, targetId)) {
                when {
                    audioManager.isPlaying -> {
                        AudioChannelLogger.log("user click radio, ignore for audio is playing")
                        replyWithCurrentAudio(callback)
                    }
                    audioManager.isPause -> {
                        AudioChannelLogger.log("user click radio, audio resume playing")
                        audioManager.togglePlay()
                        replyWithCurrentAudio(callback)
                    }
                    // If channelItems is empty, playFirstItem plays nothing and the reply carries
                    // an empty currentAudio.
                    audioManager.currentAudioId.isNullOrEmpty() -> {
                        AudioChannelLogger.log("user click radio, try play first item")
                        playFirstItem()
                        replyWithCurrentAudio(callback)
                    }
                    else -> {
                        replyWithCurrentAudio(callback)
                    }
                }
            } else {
                // For a different radio, playback stops and the callback is stored.
                // refreshChannelList answers it when the first page arrives.
                PlayListManager.getInstance().stopAndReset()
                PlayListManager.getInstance().clearItems()
                AudioChannelLogger.log("user click radio, request audio list")
                pendingCallback = callback
                RadioPlayListFetcher.switchRadio(channelId, targetId, clickItemId, isUserClick, callback)
            }
        } else {
            // A call without a user click never interrupts playback. It only reports the current
            // audio, or fetches a list if this channel is not playing.
            if (isCurrentChannelPlaying()) {
                replyWithCurrentAudio(callback)
                AudioChannelLogger.log("return current playing item")
            } else {
                AudioChannelLogger.log("init radio channel, request audio list")
                pendingCallback = callback
                RadioPlayListFetcher.switchRadio(channelId, targetId, clickItemId, isUserClick, callback)
            }
        }
    }

    /**
     * 检查两个电台是否相同
     */
    private fun isSameRadio(channelId: String, targetId: String): Boolean {
        // Compares against the ids the fetcher last requested, not against the player.
        return RadioPlayListFetcher.channelId == channelId && RadioPlayListFetcher.targetId == targetId
    }

    override fun onPlayStatusChange(
        playerState: Int,
        currentAudio: AudioSource<String>?
    ) {
        handlePlayStatus(playerState, currentAudio)
    }

    override fun onProgressUpdate(
        position: Double,
        duration: Double,
        audio: AudioSource<String>
    ) {
        handleProgressUpdate(position, duration, audio)
    }

    override fun onBuffer(
        progressUrl: Double,
        progress: Double,
        audio: AudioSource<String>?
    ) {
        handleBuffer(progressUrl, progress, audio)
    }

    /**
     * 处理进度更新
     */
    private fun handleProgressUpdate(position: Double, duration: Double, audio: AudioSource<String>) {
        // Ticks for audio outside this channel neither save progress nor reach the page.
        if (!isCurrentChannelPlaying()) return
        // Progress is saved at most once per 3 units of getProgress(), not on every tick. Both
        // sides are Long, so abs() works on whole numbers.
        if (abs(audioManager.progress - lastProgressTime) > 3) {
            AudioProgressStore.saveProgress()
            lastProgressTime = audioManager.progress
        }
        // Negative progress is reported as 0.
        notifyProgress(audioManager.progress.coerceAtLeast(0L))
    }

    private fun handleBuffer(progressUrl: Double, progress: Double, audio: AudioSource<String>?) {

    }

    /**
     * 处理播放状态变更
     */
    private fun handlePlayStatus(playerState: Int, currentAudio: AudioSource<String>?) {
        if (!isCurrentChannelPlaying()) return
        when (playerState) {
            // State 1 saves progress, state 3 copies the duration and runs any queued seek, and
            // state 6 clears this channel's saved progress and reports 0. Every state then resets
            // lastProgressTime and posts the change events.
            1 -> {
                AudioProgressStore.saveProgress()
            }
            3 -> {
                syncPlayingTime()
                // The queued seek runs only if it was queued for the audio now current. Either way
                // it stays queued until it runs or reset clears it.
                if (pendingSeekId == audioManager.currentAudioId) {
                    AudioChannelLogger.log("execute pending seek: $pendingSeekPosition")
                    audioManager.seekTo(pendingSeekPosition)
                    pendingSeekPosition = -1
                    pendingSeekId = ""
                }
            }
            6 -> {
                AudioProgressStore.clearProgress(RadioPlayListFetcher.channelId, RadioPlayListFetcher.targetId)
                notifyProgress(0L)
            }
        }
        lastProgressTime = -1L
        // Posted to the main thread, so the events arrive after this method returns.
        SchedulerDispatch.postActionToMain {
            this.lock.withLock {
                notifyAudioChanged()
                notifyAudioState(playerState)
            }
        }

        if (playerState == 8) {
            // Refreshes the URL of the play list's current item without forcing a restart.
            updateAudioUrl(tingTingPlayer.currentId, false)
        }
    }

    /**
     * 更新音频链接
     */
    private fun updateAudioUrl(audioId: String?, start: Boolean) {
        val currentChannel = tingTingPlayer.channel
        // Only the audio channel's play list is refreshed.
        if (currentChannel == null || !currentChannel.isAudioChannel) return
        if (audioId.isNullOrEmpty()) {
            return
        }
        if (audioId == lastUpdatedUrl) {
            AudioChannelLogger.log("audio play error with latest url")
            ToastHelper2.getInstance().showDefault("音频播放错误")
            return
        }
        lastUpdatedUrl = audioId
        // Builds a window of ids around audioId. Up to five earlier ids are prepended, then up to
        // five later ones appended. With items a to k and current f, the window is a to k, 11 ids.
        // With current b, the window starts at a, because getPreviousItem adds no more ids once
        // nothing precedes a. The contains checks keep every id unique.
        val list = arrayListOf(audioId)
        for (i in 0 until 5) {
            val item = tingTingPlayer.getPreviousItem(list.first())
            item?.id?.let {
                if (!list.contains(it)) {
                    list.add(0, it)
                }
            }
        }
        for (i in 0 until 5) {
            val item = tingTingPlayer.getItemAfter(list.last())
            item?.id?.let {
                if (!list.contains(it)) {
                    list.add(it)
                }
            }
        }

        // start=true always plays after a successful fetch. With false, playback restarts only if
        // audioId's own URL changed.
        var startPlay = start
        // The ids go to the fetcher as a JSON array string. The two lambdas handle success and
        // failure.
        RadioPlayListFetcher.refreshItem(
            JSONArray(list).toString(),
            {
                it.forEach { remote ->
                    val url = remote.summaryRadioInfo?.voice_url
                    if (url.isNullOrEmpty()) return@forEach

                    // If the item is missing locally, the comparison is with null, so needUpdate
                    // is true but nothing is written.
                    val needUpdate = tingTingPlayer.getItemById(remote.id)?.summaryRadioInfo?.voice_url != url
                    if (needUpdate) {
                        tingTingPlayer.getItemById(remote.id)?.summaryRadioInfo?.voice_url = url
                    }

                    if (audioId == remote.id && needUpdate) {
                        startPlay = true
                    }
                }
                if (startPlay) {
                    tingTingPlayer.startPlay(audioId)
                }
            },
            {
                AudioChannelLogger.log("audio url update failed.")
                ToastHelper2.getInstance().showDefault("音频播放错误")
            },
        )
    }

    /**
     * 同步当前音频的时长为获取到的时长
     */
    private fun syncPlayingTime() {
        // Returns without change if the current audio is not an Item or has no radio info.
        // Otherwise voice_timelen takes the player's duration.
        val currentItem = audioManager.currentAudioOrDefault as? Item
        val radioInfo = currentItem?.getPlayingRadioInfo_2() ?: return
        radioInfo.voice_timelen = audioManager.duration
    }

    /**
     * 设置点击后立刻同步播放进度
     */
    fun setPendingSeek(position: Int) {
        AudioChannelLogger.log("audio: $pendingSeekId is pending to seek to $pendingSeekPosition")
        // Ties the seek to whatever audio is current at call time. From playItemById, that is the
        // id after playById.
        pendingSeekId = audioManager.currentAudioId
        pendingSeekPosition = position
    }

    /**
     * Returns the live list itself, so callers see later replacements and appends.
     */
    fun getChannelItems(): List<Item> {
        return channelItems
    }

    /**
     * 通知当前音频变更
     */
    private fun notifyAudioChanged() {
        // isFirst and isLast come from AudioPlaybackUtils, and currentAudio is the current audio
        // as JSON, or an empty string if there is none.
        val resMap = HippyMap().apply {
            pushBoolean(
                "isFirst",
                AudioPlaybackUtils.isNoChannelPlaying(),
            )
            pushBoolean(
                "isLast",
                AudioPlaybackUtils.isNothingToPlay(),
            )
            pushString(
                "currentAudio",
                if (audioManager.currentAudioOrDefault == null) {
                    ""
                } else {
                    GsonUtils.toJson8(audioManager.currentAudioOrDefault)
                },
            )
        }

        HippyUtils.dispatchEvent("onAudioChanged", resMap)
    }

    private fun notifySpeedChanged(rate: AudioRate) {
        val resMap = HippyMap().apply {
            pushDouble("speed", rate.rate.toDouble())
        }
        HippyUtils.dispatchEvent("onAudioSpeedChanged", resMap)
    }

    private fun notifyAudioState(state: Int) {
        val resMap = HippyMap().apply {
            // States 1, 2 and 3 are reported as audioState 1, and every other state as 2.
            val isPlaying = (
                    state == 1 ||
                            state == 2 ||
                            state == 3
                    )
            pushInt(
                "audioState",
                if (isPlaying) 1 else 2,
            )
        }

        HippyUtils.dispatchEvent("onAudioStateChanged", resMap)
    }

    private fun notifyProgress(position: Long) {
        val resMap = HippyMap().apply {
            pushLong(
                "progress",
                position,
            )
        }

        HippyUtils.dispatchEvent("onAudioProgressChanged", resMap)
    }

    /**
     * 回调当前播放的音频
     */
    fun replyWithCurrentAudio(callback: (Map<String, Any?>) -> Unit) {
        // Audio that is not from this channel is reported as an empty string. errCode is success
        // in every case.
        val currentAudio = if (!isCurrentChannelPlaying()) {
            ""
        } else {
            audioManager.currentAudioOrDefault?.let { GsonUtils.toJson8(it) } ?: ""
        }
        val res = mapOf<String, Any>(
            "errCode" to AbilityCallbackErrorCode.SUCCESS.eCode,
            "currentAudio" to currentAudio,
        )
        return callback.invoke(res)
    }

    fun playFirstItem() {
        // An empty id makes playItemById fall back to the first item too, so an empty channel
        // plays nothing.
        val itemId = getFirstItem()?.id ?: ""
        playItemById(itemId)
    }

    fun isChannelEmpty(): Boolean {
        return channelItems.isEmpty()
    }

    /**
     * 播放指定条目
     */
    fun playItemById(itemId: String) {
        val targetItemId = itemId.ifEmpty {
            getFirstItem()?.id ?: ""
        }
        val currentChannel = tingTingPlayer.channel
        // Reloads the play list when it does not belong to the audio channel or its size differs.
        // For example, 20 channel items against 10 queued triggers a reload, with each item
        // retyped and PlayItemChecker installed as the filter.
        if (currentChannel == null ||
            !currentChannel.isAudioChannel ||
            PlayListManager.getInstance().playListSize != channelItems.size
        ) {
            channelItems.forEach {
                ItemClassifier.setLikeRadioArticleType(it)
            }
            tingTingPlayer.setPlayList(channelItems, RadioPlayListFetcher)
            tingTingPlayer.setItemFilter(PlayItemChecker())
        }
        // Ids not in channelItems end the call after any reload, before playback is touched.
        val targetItem = channelItems.firstOrNull {
            it.id == targetItemId
        } ?: return
        tingTingPlayer.clearPlayback()

        // playById runs only when the target is not already the player's current audio.
        if (audioManager.currentAudioId != targetItem.id) {
            tingTingPlayer.playById(targetItem.id)
        }
        // A saved position, stored as a Long in the item's extra data, is sought at once and also
        // queued. handlePlayStatus then seeks again when state 3 arrives for this id.
        val lastListeningProgress = targetItem.getExtraData("key_last_listening_progress") as? Long
        if (lastListeningProgress != null) {
            audioManager.seekTo(lastListeningProgress.toInt())
            setPendingSeek(lastListeningProgress.toInt())
        }
    }

    /**
     * 当前是否是电台播放
     */
    fun isCurrentChannelPlaying(): Boolean {
        // True only when the play list belongs to the audio channel, an audio is current, and that
        // audio's id is in channelItems.
        val currentChannel = tingTingPlayer.channel
        if (currentChannel == null || !currentChannel.isAudioChannel) {
            return false
        }
        if (audioManager.currentAudioId.isNullOrEmpty()) return false
        return channelItems.any {
            it.id == audioManager.currentAudioId
        }
    }

    /**
     * 重置元数据
     */
    private fun reset() {
        // Clears only this object's waiting state. The list and lastUpdatedUrl are kept.
        pendingCallback = null
        lastProgressTime = 0L
        pendingSeekPosition = -1
        pendingSeekId = ""
    }

    fun getFirstItem(): Item? {
        return channelItems.firstOrNull()
    }

    fun findPreviousItem(): Item? {
        // If the current audio is first, or not in the list, the index is -1 or -2 and getOrNull
        // returns null.
        val currentIndex = channelItems.indexOfFirst {
            it.id == audioManager.currentAudioId
        }
        return channelItems.getOrNull(currentIndex - 1)
    }

    /**
     * 更新电台的音频列表
     */
    fun refreshChannelList(newList: List<Item>) {
        // An empty page shows a toast but still clears the list and answers the callback with an
        // empty currentAudio.
        newList.firstOrNull() ?: ToastHelper2.getInstance().showDefault("电台内容为空，听听其他电台")
        channelItems.clear()
        channelItems.addAll(newList)
        notifyAudioChanged()
        // Answers with the first new item, not the player's current audio.
        pendingCallback?.invoke(
            mapOf<String, Any>(
                "errCode" to AbilityCallbackErrorCode.SUCCESS.eCode,
                "currentAudio" to (newList.firstOrNull()?.let { GsonUtils.toJson8(it) } ?: ""),
            ),
        )
        pendingCallback = null
    }

    private class PlayItemChecker : PlayListManager.ItemFilter {
        /**
         * Returns false for URLs without a numeric t, or with a fresh one. For an expired t, it
         * starts a URL refresh that plays the item once the fetch succeeds, and returns true.
         */
        override fun accept(item: Item?): Boolean {
            val voiceUrl = item?.getPlayingRadioInfo_2()?.voice_url ?: ""
            val seconds = extractTimeParam(voiceUrl)
            if (seconds == null || !isCacheExpired(seconds)) {
                return false
            }

            updateAudioUrl(item?.id, true)
            return true
        }
    }

    fun findNextItem(): Item? {
        // If the current audio is not in the list, the index is -1, so this returns the first
        // item. After the last item it returns null.
        val currentIndex = channelItems.indexOfFirst {
            it.id == audioManager.currentAudioId
        }
        return channelItems.getOrNull(currentIndex + 1)
    }

    private fun extractTimeParam(str: String): Long? {
        // A string that is not a valid URL, or one with no query, gives null, so the caller plays
        // the item as it is.
        val url = try { URL(str) } catch (e: Exception) { return null }
        val query = url.query ?: return null
        // Parameters are split on & and =, and the first one named t decides the result. A
        // non-numeric value gives null.
        val params = query.split("&")
        for (param in params) {
            val keyValue = param.split("=")
            if (keyValue[0] == "t") {
                return keyValue[1].toLongOrNull()
            }
        }
        return null
    }

    private fun isCacheExpired(timeInSec: Long): Boolean {
        // t is compared in whole seconds. With the default limit of 5*60*60 = 18000 seconds, a t
        // set 20000 seconds ago counts as expired and one set 10000 seconds ago does not. The
        // limit can be changed through the audio_expire_time_seconds config key.
        val currentTimeSec = System.currentTimeMillis() / 1_000
        val timeInterval = currentTimeSec - timeInSec
        return timeInterval > RDConfig.getInt("audio_expire_time_seconds", 5 * 60 * 60)
    }
}
