/*
 * Keeps its own list of 724-channel items that carry a summary voice, feeds them into the shared
 * PlayListManager, and reacts to player state changes to preload, prune, recover or leave listen
 * mode. Data comes from a Tag724ChannelCache through refreshMainThread or addData: a refresh (type
 * 2) replaces channelItems and rebuilds the player list around the current item, and a load-more
 * (type 1) appends items not already present. startPlay clears old state, refills from the
 * remembered cache, registers this object as listener and plays the first item, while
 * exitListenMode undoes all of that. All state lives in this singleton, and refreshMainThread
 * posts its work to the UI thread.
 */
package com.tencent.news.biz.tag724.controller

import android.widget.Toast
import com.tencent.news.audio.api.AudioPlayListLoader
import com.tencent.news.audio.manager.AudioPlayerManager
import com.tencent.news.audio.mediaplay.minibar.AudioMiniBarManager
import com.tencent.news.audio.tingting.fetcher.TingTingDataRefreshEvent
import com.tencent.news.audio.tingting.play.AudioListPlayerState
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.audio.tingting.pojo.TingTingChannel
import com.tencent.news.audio.tingting.pojo.TingTingChannelScene
import com.tencent.news.biz.tag724.cache.Tag724ChannelCache
import com.tencent.news.core.list.model.KmmBaseFeedsItem
import com.tencent.news.data.ItemClassifier
import com.tencent.news.log.LogFacade
import com.tencent.news.log.constants.LogModuleConstants
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.tip.ToastHelper2
import org.json.JSONArray

/**
 * 24小时 IP 收听模式管理器
 *
 * 核心功能：
 * 1. 维护独立的播放列表（channelItems）
 * 2. 处理 APPEND_TYPE_NEW_DATE（刷新）和 APPEND_TYPE_HISTORY_DATE（加载更多）的不同逻辑
 * 3. 监听播放状态，自动预加载数据
 * 4. 处理音频播放错误和 URL 过期
 */
object Channel724AudioManager : PlayListManager.StateListener {

    /**
     * Shared player singleton: the play list, added items and state listeners all go through it,
     * and isListenMode reads its current channel.
     */
    private val listPlayer = PlayListManager.getInstance()
    private val audioManager = AudioPlayerManager.getInstance()
    // 独立保存的列表数据
    // 刷新时（APPEND_TYPE_NEW_DATE），此列表会被清除并重新填充
    private val channelItems = mutableListOf<Item>()
    // 预加载标记：防止短时间内重复触发预加载
    @Volatile
    private var preloadTriggered: Boolean = false
    /**
     * Set only by refreshMainThread for the 724 channel; startPlay refills from it and the LOADING
     * state calls its refresh to preload. While null, startPlay finds no data and shows the empty
     * toast.
     */
    private var cache: com.tencent.news.biz.tag724.cache.Tag724ChannelCache? = null
    // 错误处理相关
    private var lastErrorUrl: String = ""

    /** 在主线程应用 [Tag724ChannelCache] 的新数据：若为 724 频道则先记录到 [cache]，再调 [addData]。 */
    fun refreshMainThread(cache: Tag724ChannelCache, list: List<Item>, appendType: Int) {
        // Posting to the UI thread keeps channelItems and the player list on one thread when
        // updates come from the cache.
        AppUtil.runOnUiThread {
            // Only a 724 cache is remembered, but every cache still reaches addData, which drops
            // the data unless listen mode is active.
            if (isChannel724(cache.getChannelKey5())) {
                this.cache = cache
            }
            addData(cache, list, appendType, false)
        }
    }

    /**
     * 添加新数据
     *
     * @param cache 频道缓存（用于读取 isLoading 等状态）
     * @param list 新数据列表
     * @param appendType 追加类型（1=加载更多，2=刷新）
     * @param must 为 true 时即使不在收听模式也处理
     */
    fun addData(cache: Tag724ChannelCache, list: List<Item>, appendType: Int, must: Boolean = false) {
        val channelKey = cache.getChannelKey5()
        // 如果不是 24 小时 IP 频道收听模式，不处理
        if (!isListenMode() && !must) {
            return
        }
        // Any incoming data clears the preload flag, so the next LOADING state near the end of the
        // list can request another page.
        preloadTriggered = false
        // 过滤出符合条件的新闻
        val suitableNews = list.filter { item ->
            !ItemClassifier.isMultiImageStyle(item) &&
            ItemClassifier.hasSummaryVoice(item)
        }
        if (suitableNews.isEmpty()) {
            return
        }
        // Type 2 is a refresh and type 1 a load-more; any other value changes no list but still
        // posts the event in listen mode.
        when (appendType) {
            2 -> {
                // APPEND_TYPE_NEW_DATE：刷新数据
                // 清除原数组，更换成新数组
                syncFirstItem(suitableNews)
                // syncFirstItem has just put a paused current item at the front, so replacing the
                // whole list keeps it; removeNewsData then rebuilds the player list if it is
                // playing.
                channelItems.clear()
                channelItems.addAll(suitableNews)
                logInfo("addData", "QUERY_TYPE = $appendType, new data = ${suitableNews.size}")
                suitableNews.forEach {
                    logInfo("addData", "QUERY_TYPE = $appendType, id = ${it.id} title = ${it.title}")
                }
                removeNewsData(suitableNews.toMutableList())
            }
            1 -> {
                // APPEND_TYPE_HISTORY_DATE：加载更多数据
                // 只加到尾部，原数据不动
                // 先去重
                val newItems = suitableNews.toMutableList()
                // Deduplication relies on Item equality through contains and compares each new
                // item against the whole of channelItems.
                newItems.removeAll { item ->
                    channelItems.contains(item)
                }
                if (newItems.isEmpty()) {
                    logInfo("addData", "Next page data refreshed, no new data")
                    return
                }
                // 补充相关数据
                fillVoiceIds(newItems)
                // Voice ids are filled before the items reach either list, so the player never
                // gets them with a blank voice_id.
                channelItems.addAll(newItems)
                // 在 PlayList 中添加新数据
                newItems.forEach { listPlayer.addItem(it) }
                // The logged count is taken before deduplication, so it can be larger than the
                // number of items actually added.
                logInfo("addData", "QUERY_TYPE = $appendType, new data = ${suitableNews.size}")
                newItems.forEach {
                    logInfo("addData", "QUERY_TYPE = $appendType, id = ${it.id} title = ${it.title}")
                }
            }
        }
        // 处于收听模式时，通知 UI 更新
        if (isListenMode()) {
            // The event carries the 724 channel, the append type and the cache loading state, so
            // the UI can tell a refresh from a load-more.
            RxBus.getDefault().post(
                TingTingDataRefreshEvent(
                    false,
                    createChannel(),
                    true,
                    appendType,
                    cache.isLoading()
                )
            )
        }
    }

    /** 将当前播放音频的时长写回其语音信息。 */
    fun updatePlayingDuration() {
        val playable = audioManager.getCurrentAudioOrDefault()
        // A current audio that is not an Item is ignored by the safe cast.
        val item = playable as? Item
        item?.getPlayingRadioInfo_2()?.let { voice ->
            voice.voice_timelen = audioManager.getDuration()
        }
    }

    private fun createChannel(): TingTingChannel {
        // The same channel id and scene are used for setPlayList and for events; isListenMode
        // recognises this channel through the player.
        return TingTingChannel().apply {
            chlid = "news_news_724"
            scene = 4
        }
    }

    private fun playById(itemId: String) {
        // An empty id falls back to the first channel item; if the list is empty too, the id ""
        // matches nothing and playback does not change.
        val currentItemId = if (itemId.isEmpty()) getFirstItem()?.id ?: "" else itemId
        // 确保播放列表是最新的
        listPlayer.setPlayList(channelItems, createChannel())
        // 找到目标 item
        val targetItem = channelItems.find { it.id == currentItemId }
        // 如果找到 item 且不是当前播放的，切换播放
        if (targetItem != null && audioManager.getCurrentAudioId() != targetItem.id) {
            // Skipped when the target is already the current audio, so restarting does not
            // interrupt it, though the player list was still replaced above.
            listPlayer.playById(targetItem.id)
        }
    }
    /**
     * Returns null when channelItems is empty.
     */
    fun getFirstItem(): Item? {
        return channelItems.firstOrNull()
    }

    /**
     * 手动处理音频错误
     * 当播放出错时重新请求音频地址
     */
    fun handleError() {
        // The guards run in order: listen mode, then a non-empty current id, then the
        // repeated-error check.
        if (!isListenMode()) return
        val audioId = audioManager.getCurrentAudioId()
        if (audioId.isNullOrEmpty()) return
        // 检查是否是重复错误
        if (audioManager.getCurrentAudioId() == lastErrorUrl) {
            logInfo("handleError", "audio play error with latest url")
            ToastHelper2.getInstance().showDefault("音频播放错误")
            return
        }
        lastErrorUrl = audioManager.getCurrentAudioId() ?: ""
        // 获取前5条和后5条数据，并重新请求获取 URL
        val list = arrayListOf(audioManager.getCurrentAudioId())
        // 向前取5条
        for (i in 0 until 5) {
            // Each pass asks for the item before the current head, so up to five ids are added in
            // front; for example, with the current item at index 2, only the ids at 0 and 1 are
            // added.
            val prevItem = listPlayer.getPreviousItem(list.firstOrNull())
            prevItem?.id?.let { id ->
                if (!list.contains(id)) {
                    list.add(0, id)
                }
            }
        }
        // 向后取5条
        for (i in 0 until 5) {
            // Mirrors the backward walk from the tail, adding up to five following ids, so the
            // request holds at most eleven ids with the current one in order.
            val nextItem = listPlayer.getItemAfter(list.lastOrNull())
            nextItem?.id?.let { id ->
                if (!list.contains(id)) {
                    list.add(id)
                }
            }
        }
        logInfo("handleError", "重写请求失败数据")
        var currentUpdate = false
        // 从 Services 获取网络层实现
        val loader = Services.get(AudioPlayListLoader::class.java, "_default_impl_", null)
        // With no loader registered nothing more happens, but lastErrorUrl is already set, so the
        // next error on this id goes to the toast branch.
        if (loader != null) {
            // 单独的网络请求，去更新这些失败 item 的 URL
            loader.loadPlayList(
                JSONArray(list).toString(),
                "news_news_724",
                { items ->
                    // 更新成功的话，重写之前的数据
                    items.forEach { item ->
                        val optimizedUrl = item.summaryRadioInfo?.voice_url
                        // Only a non-empty URL is used, and it is written into the player's own
                        // item found by id, not into the returned item.
                        if (!optimizedUrl.isNullOrEmpty()) {
                            listPlayer.getItemById(item.id)?.summaryRadioInfo?.let { voice ->
                                voice.voice_url = optimizedUrl
                            }
                            // Playback restarts only if the current audio received a new URL;
                            // other refreshed items wait until they are played.
                            if (audioManager.getCurrentAudioId() == item.id) {
                                currentUpdate = true
                            }
                        }
                    }
                    // 看一下当前的音频是否更新了
                    if (currentUpdate) {
                        logInfo("callback", "音频更新成功")
                        listPlayer.startPlay(audioManager.getCurrentAudioId())
                    }
                },
                {
                    // The failure callback shows the error toast; the third callback only logs the
                    // reason it receives.
                    logWarn("handleError", "audio url update failed.")
                    ToastHelper2.getInstance().showDefault("音频播放错误")
                },
                { reason ->
                    logInfo("handleError", reason)
                }
            )
        }
    }

    /**
     * 关闭收听模式
     */
    fun exitListenMode(showToast: Boolean = true) {
        // Clears the flag, the list and the player's playback, stops the mini bar and unregisters
        // this listener; cache and lastErrorUrl are kept.
        preloadTriggered = false
        channelItems.clear()
        listPlayer.clearPlayback()
        AudioMiniBarManager.stop()
        listPlayer.removeListener(this)
        if (showToast) {
            ToastHelper2.getInstance().showWithDuration("已退出收听模式", Toast.LENGTH_SHORT)
        }
    }

    /**
     * 填充 voice_id 字段
     */
    private fun fillVoiceIds(items: List<Item>) {
        // Only a blank voice_id is replaced, with the item id; items without playingRadioInfo_2
        // are skipped.
        items.forEach { item ->
            item.playingRadioInfo_2?.let { voice ->
                if (voice.voice_id.isNullOrBlank()) {
                    voice.voice_id = item.id
                }
            }
        }
    }

    /**
     * 判断是否是 24 小时 IP 频道
     */
    private fun isChannel724(channel: String): Boolean {
        return "news_news_724" == channel
    }

    /**
     * 是否为 724 收听模式
     */
    fun isListenMode(): Boolean {
        // Listen mode is derived from the player's current channel rather than a flag here, so
        // setting another play list elsewhere ends it.
        return TingTingChannelScene.SceneChecks.is724ListChannel(listPlayer
            .getChannel()
        )
    }

    /**
     * 开启收听模式：先 [exitListenMode] 清理旧状态，再用缓存数据重新填充并开始播放。
     */
    fun startPlay() {
        // Exiting first removes the old list and listener so it is not registered twice; the exit
        // toast is suppressed.
        exitListenMode(showToast = false)
        // Refills from a copy of the cache items as a refresh, forced with must = true.
        cache?.let { addData(it, it.items.toMutableList(), 2, true) }
        preloadTriggered = false
        if (channelItems.isEmpty()) {
            logWarn("startPlay", "数据为空")
            ToastHelper2.getInstance().showDefault("暂无最新消息，稍后再来")
            return
        }
        ToastHelper2.getInstance().showWithDuration("已打开收听模式", Toast.LENGTH_SHORT)
        // The listener is added only after data is found, so a start with no data leaves this
        // object unregistered.
        listPlayer.addListener(this)
        val firstId = getFirstItem()?.id.orEmpty()
        playById(firstId)
    }

    /** 标记 item 已不在当前列表中。 */
    fun markItemOutOfStyle(item: Item) {
        // The mark is stored as extra data on the item; removePreviousItem reads it back through
        // isMarkedOutOfStyle.
        ItemClassifier.putExtra(item, "markOutOfStyle", true)
    }

    fun isMarkedOutOfStyle(item: Item): Boolean {
        return ItemClassifier.getExtraDataOrDefault(item, "markOutOfStyle", false)
    }

    /** 正在播放且处于 724 收听模式。 */
    fun isPlayingInList(): Boolean {
        return audioManager.isPlaying() && isListenMode()
    }

    /** 收听模式下，当前播放的音频是否在 724 列表内。 */
    fun isCurrentItemInList(): Boolean {
        if (!isListenMode()) return false
        val audioId = audioManager.getCurrentAudioId()
        if (audioId.isNullOrEmpty()) return false
        // Compares against channelItems, not the player's list.
        if (channelItems.any { it.id == audioManager.getCurrentAudioId() }) return true
        return false
    }

    override fun onAudioListPlayerStateChange(state: AudioListPlayerState?) {
        // When the current audio is outside the list, only a stopped player with no current id
        // exits; every other state is ignored.
        if (!isCurrentItemInList()) {
            // 当前播放不在列表内时，仅在音频已关闭时退出收听模式
            if (isAudioClosed(state)) {
                logInfo("isAudioClosed", "state = ${state?.name ?: "停止播放"}")
                exitListenMode()
            }
            return
        }
        logInfo("onAudioListPlayerStateChange", "state = ${state?.name ?: ""}")
        when (state) {
            AudioListPlayerState.LOADING -> {
                //检查拉取下一页音频的数据
                val currentItem: KmmBaseFeedsItem? = listPlayer.getCurrentItem()
                // With 10 items, index 7 gives 10 - 7 = 3 and triggers a preload, while index 6
                // gives 4 and does not; a missing item gives -1, so nothing triggers.
                val currentIndex = listPlayer.getItems().indexOf(currentItem)
                // 如果即将播完，触发预加载
                if (!preloadTriggered && listPlayer.getItems().size - currentIndex <= 3) {
                    logInfo("音频即将播完", "预加载数据")
                    // The flag is set even when cache is null, so no preload retries until addData
                    // or startPlay clears it.
                    cache?.refresh()
                    preloadTriggered = true // 标记已触发，防止重复预加载
                }
            }
            AudioListPlayerState.PLAYING -> {
                updatePlayingDuration()
                // Pruning runs on PLAYING, so an item marked during a refresh is removed once the
                // next one starts.
                removePreviousItem()
            }
            // FINISHED exits listen mode with the exit toast.
            AudioListPlayerState.FINISHED -> {
                // 播放完成，退出收听模式
                exitListenMode()
            }
            AudioListPlayerState.ERROR -> {
                handleError()
            }
            else -> {
                // 其他状态不处理
            }
        }
    }

    /**
     * 收听模式下播放器已停止，且当前没有音频 id 时，视为音频已关闭。
     */
    private fun isAudioClosed(state: AudioListPlayerState?): Boolean {
        // Counts as closed only in listen mode, in the STOPPED state, with no current audio id.
        if (!isListenMode() || state != AudioListPlayerState.STOPPED) return false
        val audioId = audioManager.getCurrentAudioId()
        return audioId.isNullOrEmpty()
    }

    /**
     * 删除已被标记为不在列表中的上一条数据
     */
    private fun removePreviousItem() {
        val items = listPlayer.getItems()
        val currentIndex = items.indexOf(listPlayer.getCurrentItem())
        // Returns when there is no previous item, including index -1 when the current item is
        // first or missing.
        val preItem = CollectionUtils.getOrNull(items, currentIndex - 1) ?: return
        if (isMarkedOutOfStyle(preItem)) {
            CollectionUtils.removeItem(items, preItem)
        }
    }

    /**
     * 正在播放时，用 [newsData] 替换播放列表中除当前 item 外的数据，当前 item 保持在首位并标记为不在列表中。
     */
    fun removeNewsData(newsData: List<Item>) {
        // Only a playing player gets its list rebuilt; otherwise the player list is left alone and
        // only voice ids are filled.
        if (listPlayer.getState() == AudioListPlayerState.PLAYING) {
            val playListItems = listPlayer.getItems()
            val styleTingTingIndex = listPlayer.getCurrentItem()
            // 遍历playList，移除当前播放之外的数据
            playListItems.forEach { item ->
                if (styleTingTingIndex?.id != item.id) {
                    CollectionUtils.removeItem(playListItems, item)
                } else {
                    // The playing item stays but is marked, so removePreviousItem drops it once
                    // playback moves past it.
                    markItemOutOfStyle(styleTingTingIndex)
                }
            }
            // 全量插入
            newsData.forEach { item ->
                listPlayer.addItem(item)
                logInfo("addNewsData", "删除元素: id=${item.id}, title=${item.title}")
            }

            // After the new items are added, the current item is put at index 0 unless it is
            // already first, so the new list plays after it.
            if (styleTingTingIndex != null && styleTingTingIndex.id != playListItems.firstOrNull()?.id) {
                CollectionUtils.insertAt(playListItems, styleTingTingIndex, 0, true)
            }
        }
        // 补充 voice_id
        fillVoiceIds(newsData)
    }

    /**
     * 同步第一个 item，防止刷新时第一个正在播放的 item 被覆盖
     */
    private fun syncFirstItem(suitableNews: List<Item>) {
        if (suitableNews.isEmpty()) return
        // Acts only while audio is paused.
        if (!listPlayer.isAudioPaused()) return
        val currentPlayerItem = listPlayer.getCurrentItem()
        val firstItem = CollectionUtils.getOrNull(suitableNews, 0) ?: return
        if (currentPlayerItem?.id == firstItem.id) return
        // Puts the paused current item at the front of the refreshed data, so replacing
        // channelItems does not drop it.
        CollectionUtils.insertAt(suitableNews, currentPlayerItem, 0, true)
    }

    /**
     * Both helpers build the tag from the 724 module prefix plus "Channel724ListAudio-" and the
     * given function name.
     */
    private fun logInfo(functionName: String, message: String) {
        LogFacade.warnMessage("${LogModuleConstants.CHANNEL_724_PREFIX.modulePrefix}Channel724ListAudio-$functionName", message)
    }

    private fun logWarn(functionName: String, message: String) {
        LogFacade.error("${LogModuleConstants.CHANNEL_724_PREFIX.modulePrefix}Channel724ListAudio-$functionName", message)
    }
}
