/*
 * Holds an ordered list of video items for one VideoPlayer and moves playback through it by index.
 * seekTo is the one path that changes the current item: it marks each item's play status and
 * notifies listeners, then playItem hands the item to the player and refreshPlayback prepares and
 * starts it. When a video completes, the list advances to the next index; moving past the end
 * resets the index to -1 and reports onFinished. Output mute is decided by shouldMuteOutput from
 * the auto-play flag, a manual-mute flag and the global MuteState. Page show, hide and
 * destroy-view resume, pause or release the player and the preloader.
 */
package com.tencent.news.tag.biz.eventip.player

import android.content.Context
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.playlist.ListenerRegistry
import com.tencent.news.kkvideo.playlist.PlayQueue
import com.tencent.news.kkvideo.playlist.PlaylistEntry
import com.tencent.news.kkvideo.playlist.PlaylistInfo
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PlayStatus
import com.tencent.news.pip.content.PipUtils
import com.tencent.news.qnplayer.Callback2
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayParams
import com.tencent.news.qnplayer.Playable
import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnplayer.VideoPlayerListener
import com.tencent.news.qnplayer.ui.isPaused
import com.tencent.news.qnplayer.ui.play
import com.tencent.news.qnplayer.ui.widget.NextVideoTipView
import com.tencent.news.video.MuteState
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.preload.VideoPreloader
import com.tencent.qqlive.module.videoreport.collect.EventCollector

/**
 * 事件IP roll视频列表
 * */
class EventIpPlayList(
    val context: Context,
    val player: VideoPlayer,
    val playKey: String,
    val muteStrategy: VideoMuteControl,
    val attachToPage: Boolean = false
) : PlayQueue<Item>, ListenerRegistry<Item>, VideoPlayerListener, PageLifecycle {

    val itemList = mutableListOf<Item>()

    /**
     * Index into itemList of the playing item. -1 means none, so getCurrentItem returns null and
     * playNext tries index 0.
     */
    private var currentIndex = -1
    val listeners = HashSet<PlaylistListener<Item>>()

    var preloadController: VideoPreloader? = null

    var attachBehavior: PlayerAttachBehavior? = null

    var attachedItem: Item? = null

    /**
     * The exact list object last passed to setItems, kept for the identity check in isSameSource.
     * itemList itself is a separate copy.
     */
    var listSnapshot: Any? = null

    /**
     * When true, and neither a manual mute nor a global override exists, shouldMuteOutput mutes
     * the output.
     */
    var autoPlayEnabled = false

    /**
     * Set by setGlobalMuteManually and never cleared in this class, so once set the auto-play mute
     * rule stops applying.
     */
    var manualMuteSet = false

    private var tipsView: NextVideoTipView? = null

    init {
        attachBehavior = player.getBehavior(PlayerAttachBehavior::class.java)
        player.getAttachListener().onAttach(this)
        // Whatever flag the ready callback reports is treated as a user mute choice, which also
        // sets manualMuteSet.
        player.setReadyCallback { setGlobalMuteManually(it) }
    }

    override fun getItems(): MutableList<Item> {
        return itemList
    }

    override fun getCurrentItem(): Item? {
        return itemList.getOrNull(currentIndex)
    }

    override fun getFirstItem(): Item? {
        return itemList.firstOrNull()
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    fun getNextItem(): Item? {
        // Returns null at the last item. With currentIndex at -1 it returns the first item.
        return itemList.getOrNull(currentIndex + 1)
    }

    fun asPlayListProvider(): ListenerRegistry<Item> {
        return this
    }

    override fun playNext(autoPlay: Boolean): Boolean {
        return playIndex(currentIndex + 1, autoPlay)
    }

    fun seekTo(info: PlaylistInfo): Boolean {
        val newPos = info.pos
        val autoPlay = info.isAutoPlay()
        // Seeking to the current position reports success without replaying or notifying.
        if (newPos == currentIndex) return true

        var found = false
        // Every item is visited: only the target is marked playing and the rest are cleared, so
        // playing flags from earlier seeks do not survive.
        itemList.forEachIndexed { i, item ->
            markPlayStatus(item, newPos == i)
            if (newPos == i) {
                found = true
                // The index is updated and listeners are told before playItem, so
                // PlayIndexCallback captures the new index.
                updateCurrentIndex(newPos, item, autoPlay)
                playItem(item, autoPlay, info.extras?.filterNotNull())
            }
        }
        // A position outside the list leaves nothing playing and ends the playlist for listeners.
        // For example, seeking to 5 in a 5-item list after the last video ends does this.
        if (!found) {
            currentIndex = -1
            listeners.forEach { it.onFinished() }
        }
        return found
    }

    override fun addListener(listener: PlaylistListener<Item>?) {
        if (listener == null) return
        listeners.add(listener)
    }

    override fun removeListener(listener: PlaylistListener<Item>?) {
        if (listener == null) return
        listeners.remove(listener)
    }

    override fun onVideoComplete(docId: Boolean) {
        // In picture-in-picture mode the list does not advance on completion.
        if (PipUtils.isInPipMode(context)) return
        // When there is no next item, a paused controller is started again rather than left
        // paused.
        if (!playNext(true) && player.getController().isPaused()) {
            player.getController().play()
        }
    }

    override fun onVideoPause() {
        super<VideoPlayerListener>.onVideoPause()
    }

    override fun onShow() {
        updateOutputMute()
        player.resume()
        preloadController?.active()
    }

    override fun onHide() {
        player.pause()
        preloadController?.stop()
    }

    override fun onPageDestroyView() {
        player.stop(true)
        player.release()
        preloadController?.onDestroy()
    }

    /**
     * 播放指定的视频，必要时接管直播小窗的播放器
     * */
    fun playItem(item: Item, autoPlay: Boolean, prebuiltSegments: List<Playable>?) {
        if (VideoPipManager.canEnterPip(item)) VideoPipManager.setLiveProviderKey()
        //迁移直播的
        var needUpdate = false
        // The live provider's player, if any, is handed to attachBehavior. needUpdate keeps what
        // detachPlayer reports and becomes the source's prepared flag.
        val livePlayer = PlayerRecycler.getProvider("provider_key_live")?.detachPlayer(17)
        attachBehavior?.also {
            //绑定直播小窗播放器
            it.bindVideoHolder(livePlayer)
            needUpdate = it.detachPlayer()
            //绑定自己的播放器视图
            it.attachVideo(attachToPage)
        }
        player.setSource(ItemSource(item).also {
            it.title = playKey
            // Auto-played items are sourced muted.
            it.muted = autoPlay
            it.secondaryItem = attachedItem
            it.prepared = needUpdate
            it.segments = prebuiltSegments
        })
        player.setMediaSource(PlayParams().also {
            // The callback keeps currentIndex as it is now. When the player invokes it, listeners
            // get onItemChanged again, with autoPlay false.
            it.setListener(PlayIndexCallback(currentIndex, item))
        })

        //切换时自动缓冲下一个推荐
        refreshPlayback()
    }

    /**
     * 播放指定位置的视频
     * */
    fun playIndex(newPos: Int, autoPlay: Boolean): Boolean {
        return seekTo(PlaylistEntry(newPos, autoPlay))
    }

    /**
     * 更新列表
     * @param items 视频列表
     * @param currentItem 当前播放的视频
     * */
    fun setItems(
        items: List<Item>,
        currentItem: Item? = null
    ) {
        //数据源不同时，需要更新pos
        if (items !== getItems()) currentIndex = -1

        listSnapshot = items
        itemList.let {
            val source = items.toList()
            // The list is cleared before the lookup, so the id is searched in a copy of items;
            // when ids repeat, the last match wins.
            it.clear()
            //从其他地方新进入，需要实时获取pos
            currentItem?.let { item ->
                source.forEachIndexed { i, a ->
                    if (a.id == item.id) currentIndex = i
                }
            }
            it.addAll(source)
        }

        //切换时自动缓冲下一个推荐
        preloadController?.active()
    }

    /**
     * 是否是同一个列表
     * */
    fun isSameSource(items: Any?): Boolean {
        // Compares by identity against the object given to setItems, so an equal but distinct list
        // counts as different.
        return items != null && items === listSnapshot
    }

    /**
     * 重设视频
     * */
    private fun refreshPlayback() {
        updateOutputMute()
        // If the attach behavior resumes seamlessly, preparing, preloading and starting are all
        // skipped.
        if (attachBehavior?.resumeSeamless().isTrue) return
        player.prepare(true)
        // Preloading uses the index that seekTo has already set.
        preloadController?.preloadAt(currentIndex)
        player.start()
    }

    private fun markPlayStatus(item: Item, playing: Boolean) {
        // Creates the status object on first use, so the forced unwraps below cannot fail.
        if (item.playStatus == null) item.playStatus = PlayStatus()
        item.playStatus!!.setCanPlay(true)
        item.playStatus!!.setPlaying(playing)
    }

    private fun updateCurrentIndex(pos: Int, item: Item, autoPlay: Boolean) {
        currentIndex = pos
        listeners.forEach {
            it.onItemChanged(currentIndex, item, autoPlay)
        }
    }

    fun updateOutputMute() {
        player.setOutputMute(shouldMuteOutput())
    }

    /**
     * 根据当前状态决定是否应该静音
     * */
    private fun shouldMuteOutput(): Boolean {
        //有过自动播放、用户未设置过静音、全局也尚未设置成静音，则自动播放时静音。没有用户操作过，全局也尚未操作过静音时，自动播放才会成功
        val autoPlaySessionMute = autoPlayEnabled && !manualMuteSet && MuteState.muteOverride == null
        if (autoPlaySessionMute) return true
        // Otherwise muteStrategy decides from the global mute state. For example, with
        // autoPlayEnabled true but manualMuteSet true, the early return is skipped and the
        // strategy is asked.
        val muteByManual = MuteState.isMuted()
        //顺序播放时：与上个视频保持一致
        //分享进入时：取决于全局状态
        return muteStrategy.shouldMute(muteByManual)
    }

    fun setGlobalMuteManually(flag: Boolean) {
        //用户操作
        manualMuteSet = true
        MuteState.enableMute(flag)
    }

    /**
     * 设置切换下一个的提示图标
     * */
    fun setTipsView(tips: NextVideoTipView?) {
        tips?.also {
            // Tapping the tip skips to the next item without auto-play and hides the tip. The
            // EventCollector calls bracket the action for click reporting.
            it.setClickListener { view ->
                EventCollector.getInstance().onViewClickedBefore(view)
                playNext(false)
                it.hideTips()
                EventCollector.getInstance().onViewClicked(view)
            }
        }
        tipsView = tips
    }


    /**
     * 设置视频切换回调监听
     * */
    inner class PlayIndexCallback(var index: Int, var item: Item) : Callback2 {
        override fun onCallback() {
            // Announces the captured index and item again, always with autoPlay false.
            updateCurrentIndex(index, item, false)
        }
    }

    /**
     * This and the other playback overrides only forward to VideoPlayerListener's defaults and
     * leave list state unchanged.
     */
    override fun onVideoStart() {
        super<VideoPlayerListener>.onVideoStart()
    }

    override fun onVideoPrepared() {
        super<VideoPlayerListener>.onVideoPrepared()
    }

    override fun onVideoStartRender() {
        super<VideoPlayerListener>.onVideoStartRender()
    }

    override fun onVideoStop(startPos: Int, playedTime: Int, vid: String?) {
        super<VideoPlayerListener>.onVideoStop(startPos, playedTime, vid)
    }
}
