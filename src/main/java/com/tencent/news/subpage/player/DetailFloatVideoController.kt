/*
 * Links a host page's show, hide and destroy events to a float-window video presenter, keyed by
 * the vid of the item currently bound to the video adapter. attachPlayerView must run first. It
 * creates the presenter around the lazily built player, binds it to the view, takes that view's
 * adapter and registers the presenter as the adapter's list-item callback. Until then, the
 * lifecycle calls, updateItem and startPlayback do nothing, and getItemId passes a null item to
 * ItemClassifier.
 */
package com.tencent.news.subpage.player

import android.content.Context
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.subpage.player.api.PlayerLifecycle

/**
 * 独立窗口播放生命周期管理类
 *
 */
class DetailFloatVideoController(val context: Context, private val key: String): PlayerLifecycle {

    /**
     * Built on first access, so isPlayerActive or isPlayingFor can create the player even before
     * any view is attached.
     */
    val player by lazy { SubpageVideoPlayer(context) }

    var floatPresenter: FloatVideoPresenter? = null
        private set

    var videoBehavior: VideoPlayerAdapter? = null
        private set

    override fun onShow() {
        floatPresenter?.resumeForVid(getItemId())
    }

    override fun onHide() {
        floatPresenter?.pauseForVid(getItemId())
    }

    override fun onDestroy() {
        floatPresenter?.releasePlayer()
    }

    fun updateItem(item: Item?, channel: String?, index: Int) {
        videoBehavior?.bindItem(item, channel, index)
    }

    fun attachPlayerView(playerView: DetailPlayerView) {
        ensurePresenter()
        floatPresenter?.bindPlayerView(playerView)
        // The adapter belongs to the view, so attaching another view swaps the adapter used by
        // updateItem, getItemId and startPlayback.
        videoBehavior = playerView.videoPlayBehavior
        videoBehavior?.setListItemCallback(floatPresenter)
    }

    fun ensurePresenter() {
        if (null == floatPresenter) {
            floatPresenter = FloatVideoPresenter(context, key, player)
        }
    }

    fun getItemId(): String? {
        return ItemClassifier.getVideoVid(videoBehavior?.item)
    }

    fun isPlayingFor(itemId: String): Boolean {
        // A different or missing bound vid returns false without asking the player, so only the
        // item currently bound can report playing.
        return if (getItemId() == itemId) {
            player.getState().isPlaying()
        } else {
            false
        }
    }

    fun isPlayerActive(): Boolean = player.isReady()

    fun startPlayback() {
        videoBehavior?.playVideo(true)
    }
}
