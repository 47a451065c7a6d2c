/*
 * Runs the playlist of a video detail page. It keeps an ordered item list and a selected index,
 * moves the selection forward when a video completes or the next-video tip is clicked, and hands
 * each chosen item to the player. Selection goes through playIndex. It skips an advert at the
 * target slot, rewrites every item's play status, notifies listeners and starts the player, or
 * reports onFinished when no slot matches. Player completion, progress and page lifecycle events
 * reach the class through the listener interfaces it implements, and auto-advance is checked
 * against autoPlayCheck on every event.
 */
package com.tencent.news.videodetail

import android.view.View
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.playlist.ListenerRegistry
import com.tencent.news.kkvideo.playlist.PlayQueue
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PlayStatus
import com.tencent.news.qnplayer.Callback2
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayParams
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ui.isPaused
import com.tencent.news.qnplayer.ui.play
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.preload.VideoPreloader
import com.tencent.news.video.videoprogress.PlayProgressListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class PlaylistController(
    player: VideoDetailPlayer?,
    channelId: String,
    autoPlayCheck: () -> Boolean
) : PlayQueue<Item>, ListenerRegistry<Item>,
    VideoPlayerListener,
    PageLifecycleListener,
    PlayProgressListener {

    /**
     * These defaults are replaced in init by the constructor arguments.
     */
    private var player: VideoDetailPlayer? = null
    private var channelId = ""
    private var autoPlayCheck: () -> Boolean = { false }

    /**
     * 播放列表
     */
    private val items = mutableListOf<Item>()

    /**
     * 已选择的item
     */
    private var currentIndex = -1

    /**
     * 播放列表监听
     */
    private val listeners = HashSet<PlaylistListener<Item>>()

    /**
     * 下一视频
     */
    private var tipsView: NextVideoTipView? = null

    /**
     * 预加载
     */
    private var preloader: VideoPreloader? = null

    init {
        this.player = player
        this.channelId = channelId
        this.autoPlayCheck = autoPlayCheck
        // Registers this controller with the player's attach listener and progress controller, so
        // progress events start arriving from construction on.
        player?.getAttachListener()?.onAttach(this)
        player?.getProgressController()?.addListener(this)
    }

    fun asPlaylist(): ListenerRegistry<Item> {
        return this
    }

    /**
     * 设置播放列表
     */
    fun setItems(data: List<Item>) {
        items.clear()
        // -1 means nothing is selected, so getCurrentItem returns items[0] right after loading.
        currentIndex = -1
        items.addAll(data)
        preloader?.active()
    }

    /**
     * 设置播放列表并直接选择item
     */
    fun setItemsAndSelect(data: List<Item>, item: Item) {
        items.clear()
        currentIndex = -1

        // The loop keeps scanning after a match, so a duplicated item selects its last position.
        // An absent item leaves the index at -1.
        data.forEachIndexed { index, it ->
            if (item == it) {
                currentIndex = index
            }
        }

        items.addAll(data)
        preloader?.active()
    }

    /**
     * 重置当前位置后播放指定item
     */
    fun resetAndPlay(item: Item) {
        // Clearing the index keeps playIndex from returning early when the item is already the
        // selected one, so it is always replayed.
        currentIndex = -1
        playItem(item, false)
    }

    fun playItem(item: Item, isStart: Boolean) {
        // Every position equal to item triggers its own playIndex call.
        items.forEachIndexed { index, it ->
            if (it == item) {
                playIndex(index, isStart)
            }
        }
    }

    override fun playNext(isCompleted: Boolean): Boolean {
        // With currentIndex 2, slot 3 is tried. Past the end, playIndex notifies onFinished and
        // returns false.
        if (isAutoPlayEnabled() && playIndex(currentIndex + 1, isCompleted)) {
            return true
        }
        return false
    }

    override fun getCurrentItem(): Item? {
        // Returns the item after the selected one: items[0] when the index is -1, items[3] when it
        // is 2. onProgress uses it for the tip.
        return items.getOrNull(currentIndex + 1)
    }

    override fun getFirstItem(): Item? {
        // Returns the selected item itself, or null while the index is -1.
        return items.getOrNull(currentIndex)
    }

    override fun getItems(): List<Item> {
        return items
    }

    fun playIndex(index: Int, isStart: Boolean): Boolean {
        // The same index counts as success without restarting playback. The check uses the
        // requested index, before any advert skip.
        if (index == currentIndex) {
            return true
        }
        // An advert at the target is skipped by exactly one slot, so index 3 holding an advert
        // plays slot 4. If slot 4 does not exist, the playlist finishes.
        val expectIndex = if (CollectionUtils.getOrNull(items, index)?.isAdvert.isTrue) {
            index + 1
        } else {
            index
        }
        var isHit = false
        // Every item's status is rewritten, and only the expected slot is flagged as playing.
        items.forEachIndexed { i, item ->
            markPlayStatus(item, expectIndex == i)
            if (expectIndex == i) {
                isHit = true
                notifyItemSelected(expectIndex, item, isStart)
                startPlayer(item, isStart)
            }
        }
        // No slot matched, because the index was negative or past the end.
        if (!isHit) {
            // 播放结束
            currentIndex = -1
            listeners.forEach {
                it.onFinished()
            }
            return false
        }
        return true
    }

    /**
     * 更新当前位置并通知监听者
     */
    private fun notifyItemSelected(index: Int, item: Item, isStart: Boolean) {
        currentIndex = index
        listeners.forEach {
            it.onItemChanged(currentIndex, item, isStart)
        }
    }

    private fun startPlayer(item: Item, isStart: Boolean) {
        // The selection and listeners are already updated; only the player restart is skipped.
        if (player?.isSameVideoPlaying(item).isTrue) {
            return
        }

        if (VideoPipManager.canEnterPip(item)) {
            VideoPipManager.setLiveProviderKey()
        }
        val videoHolder = PlayerRecycler.getProvider("provider_key_live")?.detachPlayer(17)

        // 处理可以无缝衔接播放的场景
        val attachBehavior = player?.getBehavior<PlayerAttachBehavior>(PlayerAttachBehavior::class.java)
        // When no attach behaviour exists the source is not marked prepared. The attach step
        // always runs after detachPlayer is read, so the flag reflects the state before attaching.
        val isNeedPrepare = attachBehavior?.let { attach ->
            attach.bindVideoHolder(videoHolder)
            // The value returned by detachPlayer(false) becomes the source's prepared flag.
            // attachVideo runs after that value is taken.
            attach.detachPlayer(false)
                .also {
                    attach.attachVideo()
                }
        } ?: false

        // 重置播放器信息
        player?.setSource(
            ItemSource(item).also {
                it.title = channelId
                // Calls from playNext pass true here, so auto-advanced videos start muted.
                it.muted = isStart
                it.prepared = isNeedPrepare
            }
        )
        player?.setMediaSource(
            PlayParams().also {
                // Once the player fires the callback, listeners are notified again with the index
                // captured at this point and isStart false.
                it.setListener(PendingPlay(currentIndex, item))
            }
        )

        // 不能无缝衔接时, 重新准备并开始播放
        if (!attachBehavior?.resumeSeamless().isTrue) {
            player?.prepare(true)
            player?.start()
        }

        // 执行预加载
        preloader?.preloadAt(currentIndex)
    }

    override fun addListener(listener: PlaylistListener<Item>?) {
        // Listeners live in a HashSet, so duplicate adds are ignored and notification order is
        // undefined.
        listener?.let { this.listeners.add(it) }
    }

    override fun removeListener(listener: PlaylistListener<Item>?) {
        listener?.let { this.listeners.remove(it) }
    }

    fun setTipsView(view: NextVideoTipView?) {
        view?.setClickListener {
            onTipsClicked(view, it)
        }
        tipsView = view
    }

    private fun isAutoPlayEnabled(): Boolean {
        return autoPlayCheck.invoke()
    }

    override fun onVideoComplete(isAutoComplete: Boolean) {
        // With auto-play off, completion ends the playlist for listeners, and the tip is left as
        // it is.
        if (!isAutoPlayEnabled()) {
            listeners.forEach {
                it.onFinished()
            }
            return
        }
        if (playNext(true).not()) {
            // 如果没有下一视频可以播放，且播放器处于pause状态，则重新执行play
            if (player?.getController()?.isPaused().isTrue) {
                player?.getController()?.let { controller ->
                    controller.play()
                }
            }
        }
        tipsView?.hideTips()
    }

    override fun onProgress(time: Long, duration: Long, left: Int) {
        if (!isAutoPlayEnabled()) {
            return
        }
        val view = tipsView ?: return
        val isPlayingAd = player?.getState()?.isPlayingAD().isTrue
        if (isPlayingAd) {
            return
        }
        // Integer division: duration 60000 and time 56500 give 3, which shows the tip. Time past
        // duration gives a negative value, which hides it.
        val leftSeconds = (duration - time) / 1000
        if (leftSeconds in 0..4 && duration > 0 && time >= 0) {
            getCurrentItem()?.let {
                view.showTips(it, it.channel)
            }
        } else {
            view.hideTips()
        }
    }

    fun markPlayStatus(item: Item, isPlaying: Boolean) {
        // The status is created lazily, and canPlay is set true on every mark.
        if (item.getPlayStatus() == null) item.setPlayStatus(PlayStatus())
        item.getPlayStatus().setCanPlay(true)
        item.getPlayStatus().setPlaying(isPlaying)
    }

    override fun onPageDestroyView() {
        player?.run {
            stop(true)
            release()
            // Inside run, this is the player, so the controller is passed as
            // this@PlaylistController.
            player?.getProgressController()?.removeListener(this@PlaylistController)
        }
        preloader?.onDestroy()
    }

    override fun onShow() {
        player?.resume()
        preloader?.active()
    }

    override fun onHide() {
        player?.pause()
        preloader?.stop()
    }

    private fun onTipsClicked(tipsView: NextVideoTipView, view: View) {
        // The before and after calls to EventCollector bracket the advance and the hiding of the
        // tip.
        EventCollector.getInstance().onViewClickedBefore(view)
        playNext(true)
        tipsView.hideTips()
        EventCollector.getInstance().onViewClicked(view)
    }

    /**
     * Captures the index and item at the time startPlayer runs, so a later selection change does
     * not alter what is reported.
     */
    inner class PendingPlay(private val index: Int, private val item: Item) : Callback2 {
        override fun onCallback() {
            notifyItemSelected(index, item, false)
        }
    }
}
