/*
 * Keeps the state of a cast playlist. It tracks the playing item, its offset and duration, and
 * moves through a local copy of the provider's items. Player events update the current item by
 * vid, record the offset, and either advance or quit. Nothing plays or quits until bindController
 * supplies a controller. How an item is played depends on the strategy that setBehavior picks for
 * the device.
 */
package com.tencent.news.video.cast.business

import androidx.annotation.WorkerThread
import com.tencent.news.cast.CastLogger
import com.tencent.news.cast.api.CastDevice
import com.tencent.news.cast.api.PlayerEvent
import com.tencent.news.cast.api.isActive
import com.tencent.news.cast.api.isFinished
import com.tencent.news.cast.api.PlayerListener
import com.tencent.news.cast.api.VideoInfo2
import com.tencent.news.cast.api.VolumeChange
import com.tencent.news.extension.isTrue
import com.tencent.news.video.cast.CastUtils
import com.tencent.news.video.cast.controller.CastController
import com.tencent.news.video.cast.controller.CastQuitMode
import com.tencent.news.video.cast.model.CastSessionInfo
import com.tencent.news.video.cast.playlist.CastPlaylist
import com.tencent.news.video.cast.playlist.DelegatingVideoInfo

class TvVideoPlayList(
    sessionInfo: CastSessionInfo,
    private var dataSource: CastDataProvider
) : CastPlaylist {

    /**
     * Holds the current item together with its mutable offset, and getPlaylist returns it.
     */
    private var playlistState: DelegatingVideoInfo = DelegatingVideoInfo(sessionInfo)
    /**
     * A copy of the provider's list. It changes only through updatePlayList.
     */
    private val items: MutableList<CastSessionInfo> = ArrayList(dataSource.getDataList())
    private var behavior: CastPlayStrategy = DefaultCastPlayStrategy()
    private var quitChecker = CastPlayChecker()
    /**
     * Holds the last reported duration, which playNextIfEnded uses.
     */
    private var duration: Long = 0L

    private var controller: CastController? = null

    /**
     * Set through setBehaviorListener. Offsets are recorded only for vids this finder resolves.
     */
    private var playerListener: CastItemFinder? = null
    private var castListener: PlayerListener? = null

    private fun playItem(
        controller: CastController,
        item: CastSessionInfo,
        force: Boolean = false
    ): Boolean {
        // Playing the vid that is already current is skipped and returns false, unless force is
        // set.
        if (!force && item.vid == playlistState.vid) {
            return false
        }

        behavior.playItem(controller, item)
        return true
    }

    private fun quitManually() {
        val controller = controller ?: return
        controller.quit(CastQuitMode.MANUAL)
    }

    // 监听播放事件，通过播放事件判断当前投屏的大体状态（正常播放、退出等）
    override fun onPlayerEvent(event: PlayerEvent?, info: VideoInfo2?) {
        info ?: return
        event ?: return
        castListener?.onPlayerEvent(event, info)

        duration = info.duration

        val vid = info.vid
        // Switches the current item when the device reports a new vid. A vid that is not in items
        // leaves the state unchanged.
        if (vid != playlistState.vid) {
            val finded = items.find { it.vid == vid }
            if (finded != null) {
                playlistState = DelegatingVideoInfo(finded)
            }
        }

        val finded: CastSessionInfo? = playerListener?.findItemById(info.vid)

        val offset = info.offset
        if (finded != null && event.isActive()) {
            playlistState.offset = offset
        }

        // 当前视频的投屏已结束时，切到下一个
        if (quitChecker.canCast(event, info)) {
            playNext()
            playlistState.offset = 0L
            return
        }

        if (event.isFinished()) {
            quitManually()
            playlistState.offset = 0L
            return
        }
    }

    /**
     * Returns false when there is no controller. It also returns false, without playing, when a
     * next item exists but the behavior auto-plays. It returns true after playing the next item,
     * or after quitting with FINISH at the end of the list.
     */
    fun playNext(): Boolean {
        val controller = controller ?: return false
        val findNextItem = findNextItem(playlistState, items)

        if (findNextItem != null) {
            if (behavior.isAutoPlay()) {
                return false
            }

            playItem(controller, findNextItem)
            return true
        }

        controller.quit(CastQuitMode.FINISH)
        return true
    }

    override fun getPlaylist(): DelegatingVideoInfo {
        return playlistState
    }

    private fun findNextItem(
        current: VideoInfo2,
        list: MutableList<CastSessionInfo>
    ): CastSessionInfo? {
        // The range 0..size-2 guarantees a successor exists. With 3 items, index 1 gives index 2.
        // The last index, -1 (not found) or an empty list give null.
        val index = list.indexOf(current)
        return if (index in 0..list.size - 2) {
            list.getOrNull(index + 1)
        } else null
    }

    fun setCastListener(listener: PlayerListener?) {
        castListener = listener
    }

    @WorkerThread
    override fun onVolumeChanged(volumeChange: VolumeChange?) {
        super.onVolumeChanged(volumeChange)
    }

    fun updatePlayList(provider: CastDataProvider) {
        val same = dataSource == provider
        CastLogger.logForce(
            "TvVideoPlayList",
            "updatePlayList: same = $same, old = $dataSource, new = $provider"
        )

        if (same) {
            return
        }

        dataSource = provider
        // The current item is replayed with force before items is replaced, since the replay uses
        // playlistState and not the list.
        controller?.also {
            playItem(it, playlistState, true)
        }
        items.clear()
        items += provider.getDataList()
    }

    @WorkerThread
    override fun onExit() {
        super.onExit()
    }

    override fun playAt(index: Int, expected: CastSessionInfo?): Boolean {
        val controller = controller ?: return false
        val item = items.getOrNull(index) ?: return false
        // When expected is given, it must equal the item at index, or nothing plays. True is
        // returned even if playItem skipped the same vid.
        if (expected != null && expected != item) {
            return false
        }
        playItem(controller, item)
        return true
    }

    override fun playNextIfEnded(offset: Long): Boolean {
        // Advances only when CastUtils.isRemainingUnder holds for the last duration and the given
        // offset.
        if (CastUtils.isRemainingUnder(duration, offset)) {
            return playNext().isTrue
        }
        return false
    }


    fun setBehaviorListener(finder: CastItemFinder?) {
        playerListener = finder
    }

    override fun bindController(controller: CastController) {
        this.controller = controller
    }

    override fun setBehavior(device: CastDevice) {
        // Search devices get DlnaPlayBehavior. All other devices get the default strategy.
        behavior = if (device.isSearchDevice) {
            DlnaPlayBehavior()
        } else {
            DefaultCastPlayStrategy()
        }
    }

    override fun replayCurrent() {
        val controller = controller ?: return
        // Forces the current item to play again even though its vid matches.
        playItem(controller, playlistState, true)
    }
}
