/*
 * Drives one DetailVideoPlayer for the QA detail page as the play callback of its video views.
 * bindPlayerView detaches the previous video when the item changes. It then attaches the new one
 * and auto-plays it when the setting allows. onWannaPlayVideo sets the sources, mute state and
 * target view before preparing and starting. Show and hide map to resume and pause, and both
 * destroy paths stop and release the player.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.view.View
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.videotab.VideoTabPlayer
import com.tencent.news.list.framework.lifecycle.PageLifecycle
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.model.QaIntent
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.qa.view.cell.webdetail.player.api.DetailPlayerApi
import com.tencent.news.qnplayer.ItemSource
import com.tencent.news.qnplayer.PlayParams
import com.tencent.news.ui.listitem.VideoPlayCallback
import com.tencent.news.ui.listitem.FilterCondition

class DetailPagePlayList(
    private val page: QADetailPage,
    private val channel: String,
    private val player: DetailVideoPlayer,
) : VideoPlayCallback, PageLifecycle {
    private var currentVideoItem: DetailPlayerApi? = null
    private var pageVisible = false

    init {
        // 注册静音模式回调
        player.setReadyCallback {
            page.pageViewModel.dispatch(QaIntent.RecordPageMuteMode(it))
        }
        player.attachBehaviorCore.registerAttachedListener {
            pageVisible = true
        }
    }

    /** The detail page's inline player plays every video: no play filter. */
    override fun playConfig(): FilterCondition? = null

    override fun onShow() {
        player.resume()
    }

    override fun onHide() {
        player.pause()
    }

    override fun onPageDestroyView() {
        player.stop(true)
        player.release()
    }

    override fun onWannaPlayVideo(view: VideoTabPlayer?, item: Item?, index: Int, isAutoPlay: Boolean, muteMode: Boolean) {
        if (view == null) return
        if (item == null) return
        val videoView = view.videoView ?: return
        // The target view is made visible before the player attaches to it.
        if (videoView.visibility != View.VISIBLE) videoView.visibility = View.VISIBLE
        // Output is muted when the page records mute mode, on top of the muted flag set on the
        // source from muteMode.
        muteIfNeeded()
        player.setMediaSource(PlayParams().apply {
            items = listOf(WidgetRegistrar())
        })
        player.setSource(ItemSource(item, channel).apply {
            this.muted = muteMode
        })
        player.attachToView(videoView)
        player.prepare(false)
        player.start()
    }

    fun bindPlayerView(view: View?) {
        val item = view.findVideoPlayer()
        // A view without a video player stops playback and forgets the current item.
        if (item == null) {
            stopAndClear()
            return
        }
        // A different item first releases the player view, then stops and detaches the old item.
        // Rebinding the same item leaves playback as it is.
        if (!isSameItem(item)) {
            applyPlayState()
            player.getAttachListener().onDetach(currentVideoItem)
        }
        // Attach and auto-play happen only when the player is neither playing nor in status 5.
        // Otherwise only the current item is replaced.
        if (!isPlayingOrPrepared()) {
            player.getAttachListener().onAttach(item)
            val playVideo = isAutoPlayEnabled()
            if (playVideo) {
                item.playVideo(true)
            } else {
                stopAndClear()
            }
        }
        currentVideoItem = item
    }

    private fun isAutoPlayEnabled() =
        VideoAutoPlayPolicy.isAutoPlayAllowedBySetting()

    private fun isSameItem(item: DetailPlayerApi): Boolean {
        return item.getItem() == currentVideoItem?.getItem()
    }

    private fun isPlayingOrPrepared(): Boolean {
        return player.getState().isPlaying() || player.getState().getPlayerStatus() == 5
    }

    fun onDestroy() {
        player.stop(true)
        player.release()
        // An empty ready callback stops mute modes from being dispatched to the page after
        // destruction.
        player.setReadyCallback {
        }
    }

    private fun stopAndClear() {
        applyPlayState()
        player.getAttachListener().onDetach(currentVideoItem)
        currentVideoItem = null
    }

    private fun muteIfNeeded() {
        if (page.getPageMuteMode()) {
            player.attachBehaviorCore.muteOutput()
        }
    }

    private fun applyPlayState(doRelease: Boolean = true) {
        // doRelease controls both the view release and the flag passed to stop. Every caller here
        // uses the default true.
        if (doRelease) player.releasePlayerView()
        player.stop(doRelease)
    }

}
