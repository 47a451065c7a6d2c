/*
 * Decides what happens when a video list cell is asked to play. Cells with no item, or whose item
 * the player already shows as playing or paused, are skipped. Otherwise the list may scroll to the
 * cell and mark it sticky, and handlePlaybackState settles which cell the player selects and
 * whether the old video stops. Then the item is either bound into the dark-mode detail fragment
 * or, when offline, a network error toast is shown. The player comes from playerProvider on every
 * call, and the detail steps run only after detailView has been set.
 */
package com.tencent.news.kkvideo.behavior

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import com.tencent.news.kkvideo.KkVideoUtil
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.detail.KkDarkModeDetailParentView
import com.tencent.news.kkvideo.detail.adapter.DarkModeDetailAdapter2
import com.tencent.news.kkvideo.detail.sticky.StickyHost
import com.tencent.news.kkvideo.detail.utils.VideoItemUtils
import com.tencent.news.kkvideo.player.ExclusiveListVideoPlayer
import com.tencent.news.kkvideo.player.ExclusiveVideoPlayer
import com.tencent.news.kkvideo.player.ListVideoPlayer
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.ResourceIdTable
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil
import com.tencent.news.video.list.cell.CommentCheckable
import com.tencent.news.video.list.cell.VideoPlayCell
import com.tencent.news.video.pip.VideoPipManager
import com.tencent.news.video.playlogic.enabled
import com.tencent.renews.network.netstatus.NetStatusHelper
import com.tencent.news.utils.tip.ToastHelper2

/**
 * playerProvider is asked again for each lookup, so it may return null or a different player
 * between calls.
 */
class KkVideoListPlayBehavior(
    context: Context,
    sourceTag: String?,
    @JvmField var playerProvider: Function0<VideoPlayer?>,
    @JvmField var stickyCallback: StickyHost?,
) : VideoListPlayBehavior(context, sourceTag) {

    @JvmField
    var detailView: KkDarkModeDetailParentView? = null

    /**
     * isAutoPlay, bundle and isForce are not read, so a cell whose item is already playing or
     * paused never restarts.
     */
    override fun startPlay(cell: VideoPlayCell, smoothScroll: Boolean, isAutoPlay: Boolean, bundle: Bundle?, isForce: Boolean, scrollToItem: Boolean) {
        val dataItem = cell.getDataItem()
        if (dataItem == null) {
            return
        }
        val dataPosition = cell.getDataPosition()
        if (isCurrentVideoPlaying(dataItem)) {
            return
        }
        handleItemPlay(cell, dataItem, dataPosition, scrollToItem, smoothScroll)
    }

    /**
     * Items are matched by VideoItemUtils.getItemId rather than by reference, and the result is
     * false if the player, the item or the player's current item is null.
     */
    fun isCurrentItem(item: Item?): Boolean {
        val player = getPlayer()
        return player != null && item != null && player.currentItem != null && TextUtils.equals(
            VideoItemUtils.getItemId(item),
            VideoItemUtils.getItemId(player.currentItem)
        )
    }

    fun handleItemPlay(cell: VideoPlayCell, item: Item, position: Int, scrollToItem: Boolean, smoothScroll: Boolean) {
        val adapter = getAdapter()
        var controller: CommentCheckable? = null
        val darkModeDetailAdapter2 =
            if (adapter is DarkModeDetailAdapter2) adapter else null
        if (darkModeDetailAdapter2 != null) {
            // The adapter gets position + 1, so data position 4 is stored as 5.
            darkModeDetailAdapter2.setCurrentPosition(position + 1)
        }
        var isShowingVideo = false
        var shouldScroll = scrollToItem
        val adapter2 = getAdapter()
        // The last item is never scrolled to
        if (adapter2 != null && adapter2.getDataCount() - 1 == position) {
            // enabled is the top-level property from playlogic; it is set true here for the last
            // item and false below when scrolling.
            enabled = true
            shouldScroll = false
        }
        if (shouldScroll) {
            enabled = false
            val scroller = getScroller()
            if (scroller != null) {
                // Moves the list to the cell's data position, with smoothScroll chosen by the
                // caller.
                scroller.updateProgress(position, 300, smoothScroll, 0)
            }
            // Both checks are always evaluated
            isShowingVideo = VideoPipManager.canEnterPip(item) or isFloatingDisabled()
            if (stickyCallback != null) {
                stickyCallback!!.setStickyCell(cell)
            }
        }
        val playerController = this.playerController
        // The selected cell is cleared first; handlePlaybackState may then select this cell again.
        playerController?.setSelectedCell(null)
        val isPlayingVideo = handlePlaybackState(item, cell, playerController)
        if (detailView == null) {
            return
        }
        // For the first item with a sticky host, the item is made sticky and the detail fragment
        // is not bound.
        if (position == 0 && stickyCallback != null) {
            stickyCallback!!.setStickyItem(item)
            return
        }
        // Example: scrolling to position 3 with nothing playing, auto-play network allowed and
        // isShowingVideo false skips this block and reaches the offline check; any one of the four
        // conditions binds the detail fragment instead.
        if (!shouldScroll || isPlayingVideo || !VideoAutoPlayPolicy.isAutoPlayNetworkAllowed() || isShowingVideo) {
            updateDetailFragment(cell, item, position, smoothScroll, playerController)
            if (cell is CommentCheckable) {
                controller = cell as CommentCheckable
            }
            if (controller != null) {
                controller.checkShowComment()
                return
            }
            return
        }
        // Reached only when scrolling, no video counts as playing, the network allows auto-play
        // and isShowingVideo is false.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showIfEnabled(getContext().getString(ResourceIdTable.networkErrorTip))
        }
    }

    fun updateDetailFragment(
        cell: VideoTabPlayer?,
        item: Item,
        position: Int,
        smoothScroll: Boolean,
        listPlayer: ListVideoPlayer?
    ) {
        // The last argument to bindItem is always false here.
        detailView?.getKkVideoDetailDarkModeFragment()?.bindItem(cell, item, position, smoothScroll, false)
        if (listPlayer == null) {
            return
        }
        val adapter = getAdapter() ?: return
        // Play mode is set only for the last item in the adapter, using its position.
        if (adapter.getDataCount() - 1 == position) {
            listPlayer.setPlayMode(position)
        }
    }

    fun getPlayer(): VideoPlayer? {
        return playerProvider.invoke()
    }

    fun setDetailView(detailView: KkDarkModeDetailParentView?) {
        this.detailView = detailView
    }

    fun isCurrentVideoPlaying(item: Item?): Boolean {
        item ?: return false
        val player = getPlayer() ?: return false
        var isPlayingVideo = false
        // A paused player still counts as playing the item.
        if ((player.isPlaying || player.isPaused) && isCurrentItem(item)) {
            isPlayingVideo = true
        }
        return isPlayingVideo
    }

    /**
     * The switch chooses which setting is read; either way the result is true when auto-play is disabled.
     */
    fun isFloatingDisabled(): Boolean {
        return if (ConfigSwitchUtil.enableVideoDetailForceAutoPlay) {
            KkVideoUtil.isAutoPlayDisabled()
        } else {
            // xor(true) inverts the setting, so an allowed value of true returns false.
            VideoAutoPlayPolicy.isAutoPlayAllowedBySetting().xor(true)
        }
    }

    val playerController: ListVideoPlayer?
        get() {
            val player = getPlayer()
            // Null when there is no player or its controller is not a ListVideoPlayer.
            return player?.playController as? ListVideoPlayer
        }

    /**
     * The three checks run in order and each later one overwrites isPlayingVideo. For example, an
     * exclusive player with auto-play network disallowed and the cell hidden and unmuted gets
     * false from the second check, then true from the third.
     */
    fun handlePlaybackState(item: Item?, cell: VideoPlayCell, listPlayer: ListVideoPlayer?): Boolean {
        var isPlayingVideo = false
        if (listPlayer != null && listPlayer.isCellSelected()) {
            if (!isCurrentItem(item) && getPlayer() != null) {
                getPlayer()?.stopPlayVideo()
            }
            listPlayer.setSelectedCell(cell)
            isPlayingVideo = true
        }
        if (!VideoAutoPlayPolicy.isAutoPlayNetworkAllowed()) {
            if (!isCurrentItem(item)) {
                getPlayer()?.stopPlayVideo()
            }
            // This replaces any true set by the selected-cell check above.
            isPlayingVideo = listPlayer != null && (listPlayer.isViewVisible(cell.getView()) || listPlayer.isMuted)
        }
        if (listPlayer is ExclusiveVideoPlayer || listPlayer is ExclusiveListVideoPlayer) {
            if (!isCurrentItem(item)) {
                getPlayer()?.stopPlayVideo()
            }
            isPlayingVideo = true
        }
        return isPlayingVideo
    }
}
