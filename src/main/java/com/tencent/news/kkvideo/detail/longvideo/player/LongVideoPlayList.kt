/*
 * Plays a list of long-video items one after another on a single VideoPlayer, and keeps the
 * current index, each item's play status and the playlist listeners in step. Every move through
 * the list goes through playFromRequest, which marks the items and notifies listeners. playVideo
 * then sets up the player source, and startPlayback prepares and starts it unless a cast page or
 * play interceptor holds it back. Player callbacks feed back into the list: progress is cached for
 * watch-history reports on stop or hide, completion advances to the next item, and the ready
 * callback overrides the pending mute. Every index refers to the list last stored by updateItems.
 */
package com.tencent.news.kkvideo.detail.longvideo.player

import android.content.Context
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry
import com.tencent.news.extension.isTrue
import com.tencent.news.kkvideo.detail.longvideo.LongVideoPage
import com.tencent.news.kkvideo.detail.longvideo.history.HistorySaver
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistory
import com.tencent.news.kkvideo.detail.longvideo.history.LongVideoHistoryHelper
import com.tencent.news.kkvideo.detail.longvideo.widget.PlayerControlBinder
import com.tencent.news.kkvideo.playlist.ListenerRegistry
import com.tencent.news.kkvideo.playlist.PlayQueue
import com.tencent.news.kkvideo.playlist.PlaylistEntry
import com.tencent.news.kkvideo.playlist.PlaylistInfo
import com.tencent.news.kkvideo.playlist.PlaylistListener
import com.tencent.news.kkvideo.playlogic.mute.VideoMuteControl
import com.tencent.news.kkvideo.playlogic.mute.VideoPageVideoMuteLogic
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.PlayStatus
import com.tencent.news.model.pojo.kk.KkWatchRecord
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
import com.tencent.news.ui.view.ListImagePreloader
import com.tencent.news.utils.DialogGuardHelper
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utilshelper.ImageLoaderUtils
import com.tencent.news.video.MuteState
import com.tencent.news.video.PlayerRecycler
import com.tencent.news.video.behavior.PlayerAttachBehavior
import com.tencent.news.video.cast.CastGlobal
import com.tencent.news.video.cast.business.CastDataProvider
import com.tencent.news.video.cast.business.CastItemFinder
import com.tencent.news.video.cast.business.TvCastPage
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.model.CastVideoInfo
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.preload.VideoPreloader
import com.tencent.news.video.videoprogress.PlayProgressListener

class LongVideoPlayList(
    private var player: VideoPlayer,
    private var listId: String,
    private var context: Context,
    showNextVideo: Boolean = false,
    private var playlistCallback: SkipHeadTailBehavior? = null,
    private var muteLogic: VideoMuteControl = VideoPageVideoMuteLogic(context)
) : PlayQueue<Any?>, ListenerRegistry<Item>, VideoPlayerListener, LongVideoPage,
    PlayProgressListener, CastItemFinder {

    /**
     * Filtered list stored by updateItems; every index used by the play methods refers to it.
     */
    private var items = mutableListOf<Item>()
    /**
     * Not the playing item: it is passed to each source as secondaryItem and changes only through
     * setCurrentItem.
     */
    private var currentItem: Item? = null
    /**
     * -1 means nothing is selected; playNext then starts at index 0 and playPrevious refuses.
     */
    private var currentIndex = -1

    private val listeners = mutableSetOf<PlaylistListener<Item>>()

    private var attachBehavior: PlayerAttachBehavior? = null
    private var nextVideoWidget: PlayerControlBinder? = null
    private var lifeCycleEntry: ILifeCycleCallbackEntry? = null

    /**
     * Last values from onProgress, kept so reportWatchProgress can run on stop or hide; they stay
     * -1 until the first progress tick, which makes that report do nothing.
     */
    private var currentPosition = -1L
    private var duration = -1L

    private var tvCastPage: TvCastPage? = null
    private var tipsView: NextVideoTipView? = null

    private var historyRecorder: HistorySaver? = null
    /**
     * While mutePending is set and muteOverridden is false, output is forced mute; the player's
     * ready callback sets muteOverridden and setMutePending clears it.
     */
    private var mutePending = false
    private var fromExplicitList = false
    private var muteOverridden = false
    private var preloadManager: VideoPreloader? = null

    private var playInterceptor: DialogGuardHelper.Interceptor2? = null

    init {
        attachBehavior = player.getBehavior(PlayerAttachBehavior::class.java)

        nextVideoWidget = if (showNextVideo) {
            // The control binder sends true to playNext without autoplay and false to
            // playPrevious.
            PlayerControlBinder(player) { next -> if (next) playNext(false) else playPrevious() }
        } else {
            null
        }

        lifeCycleEntry = ImageLoaderUtils.getLifeCycleCallbackEntry(context)
        // Registers this list for attach events, for progress ticks to onProgress and for the
        // ready callback that records a mute override; the tail text is read from the next item's
        // title each time it is asked for.
        player.getAttachListener().onAttach(this)
        player.getProgressController().addListener(this)
        player.setReadyCallback { applyCastMute(it) }
        playlistCallback?.setTailTextProvider { getNextItem()?.title }
    }

    fun resumePlay(id: String, offset: Long) {
        CastGlobal.log("TvVideoCast", "resumePlay: id = $id, offset = $offset")
        // Clearing currentIndex when the target is already current stops playFromRequest from
        // returning early on equal indices, so the same video restarts from the saved offset.
        val current = items.getOrNull(currentIndex)
        if (current?.videoVid == id) {
            currentIndex = -1
        }

        var index = -1
        for ((i, item) in items.withIndex()) {
            if (item.videoVid == id) {
                index = i
                break
            }
        }
        if (index >= 0) {
            val record = KkWatchRecord()
            record.vid = id
            // The offset is scaled by 1000 before it is saved as the record time, e.g. 30 becomes
            // 30000.
            record.strTime = offset * 1000
            LongVideoHistoryHelper.saveWatchRecord(record)
        }
        // When no item matches, index stays -1: playFromRequest then returns true at once if
        // currentIndex was already -1, and otherwise finds no target and reports onFinished.
        playAt(index, true)
    }

    fun setPlayInterceptor(interceptor: DialogGuardHelper.Interceptor2?) {
        playInterceptor = interceptor
    }

    fun setTvCastPage(tvCastPage: TvCastPage?) {
        this.tvCastPage = tvCastPage
        player.putBehavior(SkipPredicate::class.java, tvCastPage)
    }

    fun setHistoryRecorder(recorder: HistorySaver?) {
        this.historyRecorder = recorder
    }

    fun setMutePending(value: Boolean) {
        mutePending = value
        muteOverridden = false
    }

    fun setTipsWidget(tips: NextVideoTipView?) {
        // A click plays the next item as a non-autoplay request and hides the tips, whether or not
        // that play succeeded.
        tips?.setClickListener {
            playNext(false)
            tips.hideTips()
        }
        tipsView = tips
    }

    fun setCurrentItem(item: Item?) {
        this.currentItem = item
    }

    fun markPlayStatus(item: Item, playing: Boolean) {
        if (item.playStatus == null) {
            item.playStatus = PlayStatus()
        }
        // canPlay is set true every time; only the playing flag differs between the target and the
        // other items.
        item.playStatus?.setCanPlay(true)
        item.playStatus?.setPlaying(playing)
    }

    fun setPreloadManager(manager: VideoPreloader?) {
        // Only a different manager replaces the old one, which is stopped and destroyed first;
        // passing the same instance keeps it running.
        if (manager != preloadManager) {
            preloadManager?.stopAll()
            preloadManager?.onDestroy()
        }
        preloadManager = manager
    }

    fun isFromExplicitList(): Boolean {
        return fromExplicitList
    }

    fun updateItems(itemList: List<Item>, current: Item? = null, fromList: Boolean = false) {
        // Items with picShowType 1043 are dropped, so the indices below count only the items that
        // remain.
        val newItems = itemList.filter { it.picShowType != 1043 }

        items.clear()
        currentIndex = -1
        fromExplicitList = fromList

        // The loop has no break, so when several items share the id the last one becomes current;
        // with no match, or with current null, currentIndex stays -1.
        current?.let {
            newItems.forEachIndexed { index, item ->
                if (item.id == current.id) {
                    currentIndex = index
                }
            }
        }
        items.addAll(newItems)
        preloadManager?.active()

        playlistCallback?.updateSkipRanges(newItems)
    }

    fun updateCastPlaylist(itemList: List<Item>) {
        tvCastPage?.refreshPlayList(CastPlaylist(itemList))
    }

    private fun updateOutputMute() {
        player.setOutputMute(shouldMuteOutput())
    }

    private fun applyCastMute(enable: Boolean) {
        muteOverridden = true
        MuteState.enableMute(enable)
    }

    /**
     * The pending mute wins only while the ready callback has not overridden it and global mute is
     * not already on; otherwise the mute logic decides from the system mute state.
     */
    private fun shouldMuteOutput(): Boolean {
        if (mutePending && !muteOverridden && !MuteState.isMuted()) return true
        return muteLogic.shouldMute(MuteState.isSystemMuted())
    }

    override fun getItems() = items
    fun getCurrentIndex() = currentIndex

    override fun findItemById(id: String): CastSessionInfo? {
        // A match on the current item returns at once without touching play status, listeners or
        // history.
        val current = items.getOrNull(currentIndex)
        if (current?.videoVid == id) {
            return CastVideoInfo(current)
        }

        var videoInfo: Item? = null
        var exist = false
        // The whole list is walked so every other item's playing flag is cleared; a matching item
        // becomes current as a user change and is saved to history with code 1.
        items.forEachIndexed { index, item ->
            val isCurrent = id == item.videoVid
            markPlayStatus(item, isCurrent)
            if (isCurrent) {
                setCurrentIndex(index, item, fromUser = true)
                historyRecorder?.save(1, LongVideoHistory(playItem = item))
                videoInfo = item
                exist = true
            }
        }

        // An unknown id clears the selection, tells listeners the list has finished and returns
        // null.
        if (!exist) {
            currentIndex = -1
            listeners.forEach { it.onFinished() }
        }

        return videoInfo?.let { CastVideoInfo(it) }
    }

    fun getCurrentVideoItem(): Item? {
        return items.getOrNull(currentIndex)
    }

    fun asPlaylist(): ListenerRegistry<Item> {
        return this
    }

    fun getPlayer(): VideoPlayer {
        return player
    }

    fun getNextItem(): Item? {
        return items.getOrNull(currentIndex + 1)
    }

    /**
     * The queue's current item is the one after the playing index, and its first item is the
     * playing one; e.g. with currentIndex 2 these return items 3 and 2.
     */
    override fun getCurrentItem(): Any? {
        return getNextItem()
    }

    override fun getFirstItem(): Any? {
        return getCurrentVideoItem()
    }

    fun playAt(index: Int, autoplay: Boolean): Boolean {
        val info = PlaylistEntry(index, autoplay)
        return playFromRequest(info)
    }

    fun playPrevious(): Boolean {
        val prev = currentIndex
        // Covers both the first item and no selection (-1).
        if (prev <= 0) return false
        return playAt(prev - 1, autoplay = false)
    }

    override fun playNext(autoplay: Boolean): Boolean {
        return playAt(currentIndex + 1, autoplay)
    }

    override fun addListener(listener: PlaylistListener<Item>?) {
        if (listener != null) {
            listeners.add(listener)
        }
    }

    override fun removeListener(listener: PlaylistListener<Item>?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    fun playFromRequest(request: PlaylistInfo): Boolean {
        val index = request.pos
        // The request's autoplay flag is carried into playVideo as fromUser, where it ends up as
        // source.muted.
        val userTriggered = request.isAutoPlay()
        // Asking for the current index again counts as success and changes nothing; resumePlay
        // clears currentIndex to get past this.
        if (index == currentIndex) {
            return true
        }

        var hasValidIndex = false
        // setCurrentIndex runs before playVideo so that PlayItemCallback and interceptVideoPlay
        // receive the new index.
        items.forEachIndexed { i, item ->
            val isTarget = index == i
            markPlayStatus(item, isTarget)
            if (isTarget) {
                setCurrentIndex(index, item, userTriggered)
                playVideo(item, userTriggered, request.extras)
                hasValidIndex = true
            }
        }

        if (!hasValidIndex) {
            currentIndex = -1
            listeners.forEach { it.onFinished() }
        } else {
            // Preloads images for up to two neighbours; at index 0 only the next item is included.
            ListImagePreloader.preloadImages(listOfNotNull(items.getOrNull(index - 1), items.getOrNull(index + 1)), lifeCycleEntry)
        }
        // The next tips show unless the target is the last item, and the previous controls show
        // unless it is the first; e.g. with 5 items and index 4, only the previous controls show.
        // Both hide when the index was invalid.
        nextVideoWidget?.setTipsShown(hasValidIndex && index < items.size - 1)
        nextVideoWidget?.setControlsShown(hasValidIndex && index > 0)

        return hasValidIndex
    }

    fun setCurrentIndex(index: Int, item: Item, fromUser: Boolean) {
        currentIndex = index
        // Listeners hear of the change synchronously, before any playback starts.
        listeners.forEach { it.onItemChanged(currentIndex, item, fromUser) }
    }

    private fun playVideo(item: Item, fromUser: Boolean, extras: List<Playable?>?) {
        // History is saved before the cast and interceptor checks, so an item that is held back is
        // still recorded.
        historyRecorder?.save(1, LongVideoHistory(playItem = item))

        if (VideoPipManager.canEnterPip(item)) {
            VideoPipManager.setLiveProviderKey()
        }
        // A player held by the live provider is detached and handed to the attach behavior; the
        // result of detachPlayer tells the source whether it is already prepared, and is false
        // when there is no attach behavior.
        val holder = PlayerRecycler.getProvider("provider_key_live")?.detachPlayer(17)
        val prepared = attachBehavior?.run {
            bindVideoHolder(holder)
            val res = detachPlayer(false)
            attachVideo()
            res
        } ?: false

        val source = ItemSource(item)
        source.title = listId
        source.muted = fromUser
        source.secondaryItem = currentItem
        source.prepared = prepared
        source.segments = extras?.filterNotNull()
        player.setSource(source)

        val params = PlayParams()
        // The callback captures the index and item now, since currentIndex may move before the
        // player fires it.
        params.setListener(PlayItemCallback(currentIndex, item))
        player.setMediaSource(params)

        // A cast page that takes the item stops local playback and skips the start step.
        if (tvCastPage?.interceptVideoPlay(currentIndex, item).isTrue) {
            player.stop()
            return
        }

        // Without an interceptor playback starts at once; otherwise it starts here only when the interceptor agrees
        if (playInterceptor?.intercept { startPlayback() } != false) {
            startPlayback()
        }
    }

    fun startPlayback() {
        // Mute is applied before both the seamless path and the normal path.
        updateOutputMute()
        val x = attachBehavior?.resumeSeamless()
        // A seamless resume of the already attached video skips prepare, preload and start.
        if (x.isTrue) {
            return
        }
        player.prepare(true)
        // Preloading runs between prepare and start, for the current index.
        preloadManager?.preloadAt(currentIndex)
        player.start()
    }

    inner class PlayItemCallback(var position: Int, var playItem: Item) : Callback2 {
        override fun onCallback() {
            // Reports the item again as a non-user change and refreshes the next and previous
            // controls from the captured position.
            setCurrentIndex(position, playItem, false)
            nextVideoWidget?.setTipsShown(position < items.size - 1)
            nextVideoWidget?.setControlsShown(position > 0)
        }
    }

    fun createCastModel(): CastDataProvider {
        return CastPlaylist(items)
    }

    override fun onProgress(currentPosition: Long, duration: Long, percentage: Int) {
        this.currentPosition = currentPosition
        this.duration = duration
    }

    override fun getEpisodes() {
        super<LongVideoPage>.getEpisodes()
    }

    override fun onSubPageShow() {
        super<LongVideoPage>.onSubPageShow()
    }

    override fun onSubPageHide() {
        super<LongVideoPage>.onSubPageHide()
    }

    override fun onVideoStartRender() {
        super<VideoPlayerListener>.onVideoStartRender()
    }

    override fun onVideoPrepared() {
        super<VideoPlayerListener>.onVideoPrepared()
    }

    override fun onVideoPause() {
        super<VideoPlayerListener>.onVideoPause()
    }

    override fun onVideoStart() {
        super<VideoPlayerListener>.onVideoStart()
    }

    override fun onVideoStop(previousPlayState: Int, reason: Int, errorInfo: String?) {
        super<VideoPlayerListener>.onVideoStop(previousPlayState, reason, errorInfo)
        // Progress cached by onProgress is reported after the default stop handling.
        reportWatchProgress(currentPosition, duration)
    }

    override fun onVideoComplete(noMoreVideo: Boolean) {
        // Nothing happens on completion in picture-in-picture mode, so the list does not advance
        // there.
        if (PipUtils.isInPipMode(context)) {
            return
        }
        // The finished item's saved watch time is reset to 0.
        KkWatchRecord().also {
            val data = getCurrentVideoItem()
            it.vid = data?.videoVid
            it.strTime = 0
            LongVideoHistoryHelper.saveWatchRecord(it)
        }
        // If there is no next item to play, a paused player is told to play again.
        if (!playNext(true) && player.getController().isPaused()) {
            player.getController().play()
        }
    }

    override fun onHide() {
        // Progress is reported before pausing; then preloading stops and the cast page may show
        // its tips.
        reportWatchProgress(currentPosition, duration)
        player.pause()
        preloadManager?.stop()
        tvCastPage?.showTipsIfConnected()
    }

    override fun onPageCreateView() {
        super<LongVideoPage>.onPageCreateView()
    }

    override fun onShow() {
        // Mute is recomputed before resuming, so changes made while hidden take effect.
        updateOutputMute()
        player.resume()
        preloadManager?.active()
    }

    override fun onPageDestroyView() {
        // Stops and releases the player, removes the progress listener added in init, then
        // destroys the preload manager.
        player.stop(true)
        player.release()
        player.getProgressController().removeListener(this)
        preloadManager?.onDestroy()
    }

    override fun onPageStopped() {
        super<LongVideoPage>.onPageStopped()
    }

    fun reportWatchProgress(currentPosition: Long, duration: Long) {
        val recorder = historyRecorder ?: return
        // Needs a recorder, a non-negative position and a positive duration, so the -1 defaults
        // skip the report.
        if (currentPosition < 0 || duration <= 0) return

        // Within 2000 of the end counts as fully watched: with duration 60000, position 58500
        // gives 1.0 and position 30000 gives 0.5.
        val percent = when {
            duration - currentPosition <= 2 * 1000.0f -> 1.0f
            else -> currentPosition / duration.toFloat()
        }
        // With no current item, e.g. index -1, nothing is saved; the entry uses code 2, unlike the
        // code 1 written when playback starts.
        val target = CollectionUtils.getOrNull(items, currentIndex) ?: return
        recorder.save(
            2,
            LongVideoHistory(playItem = target, playTime = currentPosition, playPercent = percent)
        )
    }
}
