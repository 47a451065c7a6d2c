/*
 * Feeds car-content channel lists into the shared PlayListManager and mirrors that playback into a
 * MediaSessionCompat, so car controls and the player stay in sync. Data arrives through
 * refreshPlayList, which posts to the UI thread, remembers the CarContentApi weakly per category
 * and lets addData filter, replace or append items in a per-channel list. startPlay rebuilds that
 * list, registers this object and playerListener as listeners and starts an item. Player state
 * changes then drive metadata, preloading, pruning and error recovery, while MediaCallback turns
 * session commands back into player calls. Session calls do nothing until initMediaSession has
 * created mediaSession.
 */
package com.tencent.news.car.controller

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import car.api.CarContentApi
import car.api.event.RemoteMediaProgressChangeEvent
import com.tencent.news.audio.api.AudioPlayListLoader
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.manager.AudioSpeedSetting
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent
import com.tencent.news.audio.tingting.mediasession.MediaDataFetcher
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene
import com.tencent.news.audioplay.AudioSource
import com.tencent.news.audioplay.common.listener.PlaybackListener
import com.tencent.news.car.utils.CarLog
import com.tencent.news.car.utils.getRadioChannelKey
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.res.ResIdsPrimary
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.hook.PrivacyMethodHookHelper
import com.tencent.news.ui.listitem.behavior.DefaultCoverItemBehavior
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object CarAudioManager : PlayListManager.StateListener {

    /**
     * Base action mask for pushed playback states; applyPlaybackState adds the skip actions on top
     * when the player has a current item or it is in the list.
     */
    private const val MEDIA_SESSION_TAG = "newsMediaSessionTag"
    private const val TAB_724_CHANNEL_ID = "tab_724"
    private const val SUPPORTED_ACTIONS = PlaybackStateCompat.ACTION_PLAY or
            PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or
            PlaybackStateCompat.ACTION_SEEK_TO

    // 最后一次操作的时间
    private var lastActionTime: Long = 0

    private val audioListPlayer: PlayListManager = PlayListManager.getInstance()
    private val audioManager = AudioPlayerManager.getInstance()

    /**
     * Lists keyed by car channel id (the api's category). They are created on demand and mutated
     * in place, so stopPlay's clear empties the same list that playAudioById handed to the player.
     */
    private val channelItemsMap = HashMap<String, MutableList<Item>>()
    /**
     * Weak references, so a channel's CarContentApi is not kept alive here; getCallback returns
     * null once it is collected, and refreshPlayList then registers the new one.
     */
    private val channelCallbackMap = HashMap<String, WeakReference<CarContentApi>>()

    /**
     * Set when a LOADING state near the end of the list triggers a refresh, and reset by addData,
     * startPlay and stopPlay, so only one preload runs per batch of data.
     */
    @Volatile
    private var isPreloading = false

    /**
     * Null before initMediaSession and after releaseMediaSession.
     */
    fun getMediaSession() = mediaSession

    /**
     * Runs only in the car scene, or when startPlay forces a load with isLoadCurrentEpisodeList.
     * Items without a summary voice are dropped; if none remain, nothing changes and no refresh
     * event is sent.
     */
    private fun addData(api: CarContentApi, data: List<Item>, queryType: Int, isLoadCurrentEpisodeList: Boolean = false) {
        if (!isTingTingScene() && !isLoadCurrentEpisodeList) return
        isPreloading = false

        val channelId = api.category
        val summaryVoiceArray = mutableListOf<Item>()

        data.forEach {
            if (ItemClassifier.hasSummaryVoice(it)) summaryVoiceArray.add(it)
        }

        if (summaryVoiceArray.isEmpty()) {
            return
        }

        // 2 replaces the channel list and 1 appends a page; any other queryType leaves the lists
        // alone but still publishes the refresh event below.
        when (queryType) {
            // 刷新
            2 -> {
                // When the player is paused, the current item may be put at index 0 of the new
                // data before it replaces the channel list.
                syncPlayingItem(summaryVoiceArray)
                getChannelItems(channelId).apply {
                    clear()
                    if (summaryVoiceArray.isNotEmpty()) {
                        addAll(summaryVoiceArray)
                    }
                }
                logInfo("addData", "QUERY_TYPE = $queryType, new data = ${summaryVoiceArray.size}")
                if (AppUtil.isDebugMode()) {
                    summaryVoiceArray.forEach {
                        logDebug("addData", "QUERY_TYPE = $queryType, id = ${it.id} title = ${it.title}")
                    }
                }
                // Receives a copy, so later changes to summaryVoiceArray do not reach the player.
                syncPlayList(summaryVoiceArray.toList(), channelId, isLoadCurrentEpisodeList)
            }

            // 加载下一页
            1 -> {
                val channelItems = getChannelItems(channelId)
                // The set holds whole Items, so duplicates are found by Item equality, not by
                // comparing ids.
                val existIds = channelItems.toHashSet()
                val newSummaryVoiceItems = summaryVoiceArray.filterNot { existIds.contains(it) }

                if (newSummaryVoiceItems.isEmpty()) {
                    logInfo("addData", "Next page data refreshed, no new data")
                    return
                }

                // Sets voice_id before the items reach the channel list and the live player.
                setVoiceIds(newSummaryVoiceItems)
                channelItems.addAll(newSummaryVoiceItems)
                newSummaryVoiceItems.forEach {
                    // Page items are also appended to the live playlist, so playback can run on
                    // into them without a setPlayList call.
                    audioListPlayer.addItem(it)
                }
                logInfo("addData", "QUERY_TYPE = $queryType, new data = ${summaryVoiceArray.size}")
                if (AppUtil.isDebugMode()) {
                    newSummaryVoiceItems.forEach {
                        logDebug("addData", "QUERY_TYPE = $queryType, id = ${it.id} title = ${it.title}")
                    }
                }
            }
        }

        // Only in the car scene; a forced load by startPlay outside that scene updates the lists
        // silently.
        if (isTingTingScene()) {
            // 发送数据变化消息，刷新播放列表
            RxBus.getDefault().publish(
                TingTingDataRefreshEvent(
                    false,
                    createChannel(channelId, api.getTitle()),
                    true,
                    queryType,
                    api.isLoading()
                )
            )
        }
    }

    /**
     * 加载听听播放列表
     */
    fun refreshPlayList(apiImpl: CarContentApi, data: List<Item>, queryType: Int) {
        // Both branches end in addData; the first-load branch registers the api first so later
        // getCallback calls, such as the preload refresh, can find it.
        AppUtil.runOnUiThread {
            val callback = getCallback(apiImpl.category)
            if (callback != null) {
                addData(apiImpl, data, queryType)
                logInfo("audio", "#refreshAudioPlayList 已有数据更新")
            } else {
                // 如果是第一次加载：需要先添加回调，然后传递数据
                channelCallbackMap[apiImpl.category] = WeakReference(apiImpl)
                addData(apiImpl, data, queryType)
            }
        }
    }

    /**
     * Empty string, never null, when the player has no channel id.
     */
    fun getCarChannelId(): String = audioListPlayer.channelId ?: ""

    fun getChlid(): String = audioListPlayer.channel?.chlid ?: ""

    fun getCurrentItem(): Item? = audioListPlayer.findCurrentItem()

    /**
     * 判断[item]是否失效
     */
    private fun isMarkedOutOfStyle(item: Item) =
        ItemClassifier.getExtraDataOrDefault(item, "markOutOfStyle", false)

    /**
     * 将[item]标记为失效
     */
    private fun setMarkedOutOfStyle(item: Item?) {
        // Set by syncPlayList on the item playing when the list is rebuilt; playPrevious later
        // removes flagged items.
        ItemClassifier.putExtra(item, "markOutOfStyle", true)
    }

    fun releaseMediaSession() {
        // After release, every mediaSession?. call is skipped until initMediaSession makes a new
        // session.
        mediaSession?.release()
        mediaSession = null
        CarLog.logInfo("audio", "销毁mediaSession,token=${mediaSession?.sessionToken?.token?.hashCode()}")
    }

    // --------------- 播放逻辑 -------------- //

    fun playOrResume(id: String, channelId: String, chlid: String) {
        // Same item in the same channel toggles play and pause instead of rebuilding the playlist.
        if (isSamePlaying(id, channelId)) {
            audioManager.togglePlay()
        } else {
            startPlay(id, channelId, chlid)
        }
    }

    fun isSamePlaying(id: String, channelId: String?): Boolean {
        val isPlayingItem = getCurrentItem()?.id == id
        // getCarChannelId never returns null, so a null channelId always gives false here.
        val isPlayingChannel = getCarChannelId() == channelId
        return isPlayingItem && isPlayingChannel
    }

    /**
     * Order matters: stopPlay empties the list and drops listeners, addData refills it from the
     * api's current itemList, and only a non-empty list leads to listener registration and
     * playback.
     */
    fun startPlay(id: String, channelId: String, chlid: String) {
        stopPlay(channelId)
        CarAudioManager.getCallback(channelId)?.let { apiImpl ->
            addData(apiImpl, apiImpl.itemList.toList(), 2, true)
        }
        isPreloading = false
        if (getChannelItems(channelId).isEmpty()) {
            logError("startPlay", "数据为空")
            ToastHelper2.getInstance().showDefault("暂无音频内容，稍后再来")
            return
        }
        audioListPlayer.addListener(this)
        AudioPlayerManager.getInstance().addListener(playerListener)

        // A blank id falls back to the first item's id, then to an empty string.
        val audioId = id.takeIf { it.isNotBlank() } ?: getFirstItem(channelId)?.id ?: ""
        playAudioById(audioId, channelId, chlid)
    }

    /**
     * Also removes both listeners, so car callbacks stop until the next startPlay.
     */
    fun stopPlay(channelId: String) {
        isPreloading = false
        getChannelItems(channelId).clear()
        audioListPlayer.clearPlayback()
        AudioMiniBarManager.stop()
        audioListPlayer.removeListener(this)
        AudioPlayerManager.getInstance().removeListener(playerListener)
    }

    fun pausePlayer() {
        audioManager.pauseByUser()
    }

    private fun playAudioById(playAudioId: String, channelId: String, chlid: String) {
        var audioId = playAudioId
        if (audioId.isEmpty()) {
            audioId = getFirstItem(channelId)?.id ?: ""
        }
        audioListPlayer.clearPlayback()
        // The player gets the live channel list itself, tagged with a channel built by
        // createChannel.
        audioListPlayer.setPlayList(getChannelItems(channelId), createChannel(channelId, chlid))
        getChannelItems(channelId).find { it.id == audioId }?.let {
            audioListPlayer.playById(it.id)
            logInfo("audio", "播放音频id[$audioId]，标题[${it.title}]，频道[$channelId]")
        } ?: run {
            ToastHelper2.getInstance().showDefault("当前内容无法播放，将为您播放最新新闻")
            val firstItem = getFirstItem(channelId)
            audioListPlayer.playById(firstItem?.id ?: "")
            logInfo(
                "audio",
                "找不到指定音频，从第一条播，" +
                        "播放音频id[$audioId]，" +
                        "标题[${firstItem?.title}]，频道[$channelId]"
            )
        }
    }

    /**
     * Plays nothing; it removes the item just before the current one if it is flagged. With
     * current at index 0 the index is -1 and safeGet's null ends the call.
     */
    fun playPrevious() {
        val playList = audioListPlayer.items
        val index = playList.indexOf(getCurrentItem()) - 1
        val item = CollectionUtils.safeGet(playList, index) ?: return
        if (isMarkedOutOfStyle(item)) {
            CollectionUtils.removeItem(playList, item)
        }
    }

    private fun setVoiceIds(data: List<Item>) {
        data.forEach {
            // Only items that have playingRadioInfo_2 get a voice_id.
            it.playingRadioInfo_2?.voice_id = it.id
        }
    }

    /**
     * progress is a fraction of the duration; e.g. duration 125 and progress 0.5 give ceil(62.5) =
     * 63 seconds. The metadata refresh also pushes a new playback state.
     */
    fun seekToProgress(progress: Double) {
        if (!isAudioActive()) {
            return
        }
        val currentDuration = audioManager.currentAudioOrDefault.duration
        val targetSeconds = ceil(currentDuration * progress)
        audioManager.seekTo(targetSeconds.toInt())
        updateMetadataForCurrent()
    }

    // --------------- 零碎逻辑 -------------- //

    fun getChannelItems(channelId: String?): MutableList<Item> {
        // A null id gets a new list that is not stored, so changes to it are lost.
        if (channelId == null) return mutableListOf()
        return channelItemsMap.getOrPut(channelId) { mutableListOf() }
    }

    /**
     * Null when the channel was never registered or its api has been collected.
     */
    private fun getCallback(carChannelId: String?): CarContentApi? {
        if (carChannelId == null) return null
        return channelCallbackMap[carChannelId]?.get()
    }

    private fun getFirstItem(channelId: String): Item? {
        return getChannelItems(channelId).firstOrNull()
    }

    private fun createChannel(carChannelId: String, chlid: String): TingTingChannel {
        return TingTingChannel().apply {
            this.chlid = chlid
            this.carChannelId = carChannelId
            setScene(6)
        }
    }

    /**
     * 在车载模式下播放音频是否有效
     */
    private fun isAudioActive() = isTingTingScene()

    /**
     * Decides whether this manager acts on player events; it asks SceneChecks about the player's
     * current channel.
     */
    private fun isTingTingScene() =
        TingTingChannelScene.SceneChecks.isCarAudioChannel(audioListPlayer.channel)

    /**
     * 避免短时间内多次点击
     */
    fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        // 700 ms window measured from the last accepted call: with the last at 1000, a call at
        // 1500 is refused and one at 1701 is allowed. Refused calls do not move the time.
        if (currentTime - lastActionTime > 700) {
            lastActionTime = currentTime
            return true
        }
        return false
    }

    /**
     * 当前播放条目与新数据的第一条不同时，把当前播放条目插到最前面
     */
    private fun syncPlayingItem(data: List<Item>) {
        // Acts only while paused; a playing list is handled by syncPlayList instead.
        if (data.isEmpty()) return
        if (!audioListPlayer.isAudioPaused()) return
        val currentItem = getCurrentItem()
        val firstItem = CollectionUtils.safeGet(data, 0) ?: return
        if (currentItem?.id != firstItem.id) {
            // If the first new item already is the current one, the data is left as it is.
            CollectionUtils.insertAt(data, currentItem, 0, true)
        }
    }

    /**
     * 播放状态改变
     */
    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        if (!isAudioActive()) {
            // Once the car scene is inactive, a stop with no current audio clears the car channel
            // and removes the listeners.
            if (state == AudioListPlayerState.STOPPED) {
                // An empty current audio id is what counts as closed; a stop with an id still set
                // leaves everything in place.
                val isClose = audioManager.getCurrentAudioId().isNullOrEmpty()
                if (isClose) {
                    logInfo("isAudioClosed", "state = ${state?.name ?: "停止播放，频道[${getCarChannelId()}]"}")
                    CarAudioManager.stopPlay(getCarChannelId())
                }
            }
            return
        }
        logDebug("onAudioListPlayerStateChange", "state = ${state?.name ?: ""}")
        // The string becomes the session subtitle; states that only return "" clear it.
        updateMetadataForCurrent(
            when (state) {
                AudioListPlayerState.INITED -> "准备中..."
                AudioListPlayerState.LOADING -> {
                    val currentItem = getCurrentItem()
                    val currentItemIndex = audioListPlayer.items.indexOf(currentItem)

                    // Counts the items left, current one included: with 10 items and current at
                    // index 7, 10 - 7 = 3 starts a refresh. isPreloading blocks repeats until
                    // addData resets it.
                    if (!isPreloading && audioListPlayer.items.size - currentItemIndex <= 3) {
                        logInfo("音频即将播完", "预加载数据，频道[${getCarChannelId()}]")
                        // Does nothing when the api for the playing channel has been collected.
                        getCallback(getCarChannelId())?.refresh()
                        isPreloading = true
                    }
                    "加载中..."
                }

                AudioListPlayerState.PLAYING -> {
                    // Stores the player's duration on the item before playPrevious prunes the
                    // flagged item behind it.
                    updatePlayingVoiceTime()
                    playPrevious()
                    ""
                }

                AudioListPlayerState.ERROR -> {
                    // Metadata is still refreshed with an empty subtitle after the retry logic
                    // runs.
                    handleError()
                    ""
                }

                else -> ""
            }
        )
    }

    /**
     * 将当前播放条目的对象时长更新为播放数据
     */
    private fun updatePlayingVoiceTime() {
        // Only current audio that is an Item gets the duration.
        val currentAudio = audioManager.getCurrentAudioOrDefault()
        val currentItem = currentAudio as? Item
        currentItem?.playingRadioInfo_2?.voice_timelen = audioManager.getDuration()
    }

    fun updateSessionActivity(context: Context) {
        // Without a launch intent for this package, the session activity stays as it was.
        PrivacyMethodHookHelper.getLaunchIntentForPackage(context.packageManager, context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, 201326592).also {
                mediaSession?.setSessionActivity(it)
            }
        }
    }

    /**
     * Voice ids are always set; the playlist is only rebuilt for a forced load while playing,
     * outside the tab_724 channel.
     */
    private fun syncPlayList(data: List<Item>, channelId: String, isLoadCurrentEpisodeList: Boolean) {
        // 将返回的数据进行处理，并设置为正在播放列表
        setVoiceIds(data)
        if (channelId == TAB_724_CHANNEL_ID) return
        if (!isLoadCurrentEpisodeList) return
        if (audioListPlayer.state != AudioListPlayerState.PLAYING) return
        val playList = audioListPlayer.items
        val currentPlay = getCurrentItem()

        // Leaves only the current item, flagged, so once the next item reaches PLAYING,
        // playPrevious finds it at index 0 and removes it.
        playList.forEach {
            if (currentPlay?.id != it.id) {
                CollectionUtils.removeItem(playList, it)
            } else {
                setMarkedOutOfStyle(currentPlay)
            }
        }

        // New data goes after the kept current item, so playback continues without a restart.
        data.forEach {
            audioListPlayer.addItem(it)
            logDebug("addNewsData", "删除元素: id=${it.id}, title=${it.title}")
        }

        // Puts the current item back at the head if it is no longer first.
        if (currentPlay != null && currentPlay.id != playList.first()?.id) {
            CollectionUtils.insertAt(playList, currentPlay, 0, true)
        }
    }

    private fun logError(tag: String, message: String) {
        CarLog.logDebug("audio $tag", message)
    }

    private fun logInfo(tag: String, message: String) {
        CarLog.logInfo("audio $tag", message)
    }

    private fun logDebug(tag: String, message: String) {
        CarLog.logError("audio $tag", message)
    }

    /**
     *  处理播放错误
     */
    private fun handleError() {
        if (!isTingTingScene()) return
        val currentAudioId = audioManager.getCurrentAudioId()
        if (currentAudioId.isNullOrEmpty()) {
            return
        }

        // 同一音频再次出错时不再重新请求
        if (audioManager.getCurrentAudioId() == currentPlayUrl) {
            val item = getCurrentItem()
            logInfo("handleError", "audio play error with latest url [${item?.playingRadioInfo_2?.voice_url}]")
            ToastHelper2.getInstance().showDefault("音频播放错误")
            return
        }
        currentPlayUrl = audioManager.getCurrentAudioId()

        val updateIds = arrayListOf(audioManager.getCurrentAudioId())
        // Each pass looks before the list's first id, so up to five earlier items are collected
        // going backwards; e.g. current m gives h..m when enough items exist.
        for (index in 0 until 5) {
            val previousItem = audioListPlayer.getPreviousItem(updateIds.first()) ?: continue
            previousItem.id?.takeIf { !updateIds.contains(it) }?.let {
                updateIds.add(0, it)
            }
        }

        // Same walk forwards from the last id; a full window holds 11 ids. A missing or repeated
        // neighbour only wastes a pass.
        for (index in 0 until 5) {
            val nextItem = audioListPlayer.getItemAfter(updateIds.last()) ?: continue
            nextItem.id?.takeIf { !updateIds.contains(it) }?.let {
                updateIds.add(it)
            }
        }

        logInfo("handleError", "重写请求失败数据")
        var currentUpdate = false
        if (!AudioPlayListLoader::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // The ids are sent as a JSON array with the radio channel key; the callbacks are success,
        // failure and info logging.
        Services.get(AudioPlayListLoader::class.java, "_default_impl_", null)
            ?.loadPlayList(
                JSONArray(updateIds).toString(),
                getRadioChannelKey(),
                { updateDataList ->
                    for (updateData in updateDataList) {
                        // Items without a usable URL in the response are skipped.
                        val voiceUrl = updateData.playingRadioInfo_2?.voice_url ?: continue
                        if (voiceUrl.isEmpty()) {
                            continue
                        }

                        // A returned item whose URL matches the one already stored is skipped;
                        // later items in the response are still applied.
                        if (voiceUrl == audioListPlayer.getItemById(updateData.id)?.playingRadioInfo_2?.voice_url) {
                            logInfo("callback", "音频列表相同，无需更新")
                            continue
                        }

                        // Writes the new URL onto the item held in the live playlist.
                        audioListPlayer.getItemById(updateData.id)?.playingRadioInfo_2?.voice_url = voiceUrl
                        if (audioManager.getCurrentAudioId() == updateData.id) {
                            currentUpdate = true
                        }
                    }

                    if (currentUpdate) {
                        logInfo("callback", "音频更新成功")
                        // Restarts only when the current item's URL changed; other updates wait
                        // until those items are played.
                        audioListPlayer.startPlay(audioManager.getCurrentAudioId())
                    }
                },
                {
                    logError("handleError", "audio url update failed.")
                    ToastHelper2.getInstance().showDefault("音频播放错误")
                },
                { info -> logInfo("handleError", info) }
            )
    }

    /**
     * Only progress updates are handled; they push a new session state when the player's status or
     * headSkipMillis changed.
     */
    private val playerListener = object : PlaybackListener<AudioSource<String>> {
        override fun onPlayStatusChange(status: Int, s: AudioSource<String>?) {}

        override fun onBuffer(buffer: Double, max: Double, info: AudioSource<String>) {}

        override fun onProgressUpdate(progress: Double, duration: Double, info: AudioSource<String>) {
            val currentStateCode = audioListPlayer.playStatus
            val currentHeadSkipMillis = audioListPlayer.headSkipMillis

            // Both fields start at MIN_VALUE, so the first progress update always pushes a state.
            if (currentStateCode == playbackStateCode && currentHeadSkipMillis == playbackPosition) {
                return
            }
            playbackStateCode = currentStateCode
            playbackPosition = currentHeadSkipMillis
            applyPlaybackState(currentStateCode, currentHeadSkipMillis)
        }
    }

    /**
     * 更新 MediaSession 播放状态
     */
    private fun applyPlaybackState(playbackStateCode: Int, playbackPosition: Long) {
        // Keeping the last pushed values here also lets updateMetadata's calls suppress repeated
        // progress pushes.
        CarAudioManager.playbackStateCode = playbackStateCode
        CarAudioManager.playbackPosition = playbackPosition

        // 播放器状态码转换为 MediaSession 的播放状态
        val playbackState = when (playbackStateCode) {
            3 -> PlaybackStateCompat.STATE_PLAYING
            4 -> PlaybackStateCompat.STATE_PAUSED
            1 -> PlaybackStateCompat.STATE_BUFFERING
            8 -> PlaybackStateCompat.STATE_ERROR
            else -> PlaybackStateCompat.STATE_STOPPED
        }

        var actions = SUPPORTED_ACTIONS
        if (audioListPlayer.hasCurrentItem()) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        if (audioListPlayer.isCurrentItemInList()) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }

        // The builder is reused, so each call replaces the previous state and actions. A negative
        // position is sent as 0.
        playbackStateBuilder
            .setState(playbackState, playbackPosition.coerceAtLeast(0), AudioSpeedSetting.getSpeed())
            .setActions(actions)

        mediaSession?.setPlaybackState(playbackStateBuilder.build())
    }

    /**
     * 更新媒体信息
     * @param others 显示的副标题
     */
    private fun updateMetadata(item: Item, others: String = "") {
        globalMediaData
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, GuestInfoUtils.getNick(item))
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, item.title)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, others)
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.id.hashCode().toString())
            .putBitmap(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                MediaDataFetcher.loadThumbnail(singleImageBehavior.resolveCoverUrl(item)) { updateMetadata(item) }
            )
            .putString(
                MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                singleImageBehavior.resolveCoverUrl(item)
            )
            .putLong(
                MediaMetadataCompat.METADATA_KEY_DURATION,
                TimeUnit.SECONDS.toMillis(
                    item.playingRadioInfo_2?.voice_timelen?.takeIf { it > 0 }
                        ?: AudioPlayerManager.getInstance().getDuration()
                )
            )

        mediaSession?.setMetadata(globalMediaData.build())
        // Every metadata change is followed by a fresh playback state.
        applyPlaybackState(audioListPlayer.playStatus, audioListPlayer.headSkipMillis)
    }

    /**
     * Does nothing when there is no current item.
     */
    private fun updateMetadataForCurrent(others: String = "") {
        getCurrentItem()?.also {
            updateMetadata(it, others)
        }
    }

    /**
     * 初始化 MediaSession
     */
    fun initMediaSession(context: Context) {
        // The session is created once, on the application context; later calls reuse it.
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(
                AppUtil.getGlobalApplication(),
                MEDIA_SESSION_TAG
            ).apply {
                setFlags(
                    MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                            MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                )
                isActive = true
                setCallback(MediaCallback(MEDIA_SESSION_TAG))
                CarLog.logInfo("audio", "创建mediaSession,token=${sessionToken?.token?.hashCode()}")
            }
        }
        // Each call resets the state to a fresh one with these actions; playerListener and
        // updateMetadata replace it later.
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                )
                .build()
        )
        mediaSession?.setMediaButtonReceiver(
            PendingIntent.getBroadcast(
                context, 0,
                Intent(Intent.ACTION_MEDIA_BUTTON),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Sets the tap target to this app's launch intent.
        updateSessionActivity(context)
    }

    /**
     * Session callbacks that forward car controls to the shared player; play, pause and skips
     * share the 700 ms throttle.
     */
    class MediaCallback(private val tag: String) : MediaSessionCompat.Callback() {
        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            super.onCommand(command, extras, cb)
            CarLog.logInfo(tag, "command=$command,extra=$extras")
        }

        override fun onSeekTo(pos: Long) {
            super.onSeekTo(pos)
            // Milliseconds are truncated: 62999 becomes 62 seconds.
            val positionInSeconds = TimeUnit.MILLISECONDS.toSeconds(pos).toInt()
            audioManager.seekTo(positionInSeconds)
            // Lets other parts follow a seek started from the car side.
            RxBus.getDefault().publish(RemoteMediaProgressChangeEvent(positionInSeconds))
            logInfo("CarAudioManager", "#initMediaSession onSeekTo: $positionInSeconds")
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            val event = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
            // Only key-down events are handled; key-up and other keys go to the default handling.
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                CarLog.logInfo(tag, "mediaSessionKey=${event.keyCode}")
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        if (audioListPlayer.isAudioPaused()) {
                            audioListPlayer.stopPlayback()
                        } else {
                            audioListPlayer.playCurrent()
                        }
                        return true
                    }

                    KeyEvent.KEYCODE_MEDIA_NEXT -> {
                        checkNext()
                        return true
                    }

                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                        checkPrevious()
                        return true
                    }

                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        audioListPlayer.stopPlayback()
                        return true
                    }

                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        // With no current item, PLAY is not consumed and falls through to the
                        // default handling.
                        if (CarAudioManager.getCurrentItem() != null) {
                            audioListPlayer.playCurrent()
                            return true
                        }
                    }
                }
            }
            return super.onMediaButtonEvent(mediaButtonEvent)
        }

        override fun onPlay() {
            super.onPlay()
            // A play within 700 ms of any other throttled action is ignored.
            if (!CarAudioManager.isClickAllowed()) return
            audioListPlayer.playCurrent()
            CarLog.logInfo(tag, "onPlay")
        }

        override fun onPause() {
            super.onPause()
            if (!CarAudioManager.isClickAllowed()) return
            audioListPlayer.stopPlayback()
            CarLog.logInfo(tag, "onPause")
        }

        override fun onSkipToNext() {
            super.onSkipToNext()
            CarLog.logInfo(tag, "onSkipToNext")
            checkNext()
        }

        override fun onSkipToPrevious() {
            super.onSkipToPrevious()
            CarLog.logInfo(tag, "onSkipToPrevious")
            checkPrevious()
        }

        /**
         * When no next item plays, the toast is shown only for a non-empty list.
         */
        private fun checkNext() {
            if (!CarAudioManager.isClickAllowed()) return
            if (!audioListPlayer.playNext()) {
                val isEmptyList = audioListPlayer.items.isNullOrEmpty()
                if (!isEmptyList) {
                    ToastHelper2.getInstance().showDefault("没有下一首")
                }
            }
        }

        private fun checkPrevious() {
            if (!CarAudioManager.isClickAllowed()) return
            if (!audioListPlayer.playPrevious()) {
                val isEmptyList = audioListPlayer.items.isNullOrEmpty()
                if (!isEmptyList) {
                    ToastHelper2.getInstance().showDefault("没有上一首")
                }
            }
        }
    }

    /**
     * Last audio id retried by handleError.
     */
    private var currentPlayUrl = ""
    /**
     * MIN_VALUE sentinels that no real update matches before the first push.
     */
    private var playbackStateCode: Int = Int.MIN_VALUE
    private var playbackPosition: Long = Long.MIN_VALUE

    private var mediaSession: MediaSessionCompat? = null

    private val singleImageBehavior: DefaultCoverItemBehavior by lazy {
        DefaultCoverItemBehavior(ResIdsPrimary.defaultCover)
    }

    /**
     * One shared builder; each updateMetadata overwrites its keys before building.
     */
    private val globalMediaData: MediaMetadataCompat.Builder by lazy {
        MediaMetadataCompat.Builder()
    }

    private val playbackStateBuilder: PlaybackStateCompat.Builder by lazy {
        PlaybackStateCompat.Builder()
    }
}
