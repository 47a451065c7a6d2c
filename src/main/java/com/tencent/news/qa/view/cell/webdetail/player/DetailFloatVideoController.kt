/*
 * Ties one QA detail page's inline video player to the player view shown at the moment. The player
 * is built lazily on the first getPlayer() call. attachPlayerView creates the play list once,
 * binds the view to it and lets the view's play behavior report back to that play list. Item
 * updates and play requests go through that behavior, and hide/show go to the play list, so each
 * does nothing until one exists.
 */
package com.tencent.news.qa.view.cell.webdetail.player

import android.view.KeyEvent
import com.tencent.news.data.ItemClassifier
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.view.cell.webdetail.QADetailPage
import com.tencent.news.qa.view.cell.webdetail.player.api.PlayerLifecycle

class DetailFloatVideoController(
    val page: QADetailPage,
    private val itemId: String
) : PlayerLifecycle {

    private val playerLazy = lazy {
        DetailVideoPlayer(page.newsDetailActivity)
    }
    private var videoBehavior: WebDetailPlayerAdapter? = null
    private var playList: DetailPagePlayList? = null

    override fun onDestroy() {
        // A play list is created here only when the player was already built, so its onDestroy can
        // stop and release that player without building an unused one.
        if (playerLazy.isInitialized()) {
            ensurePlayList()
        }
        playList?.onDestroy()
    }

    fun updateItem(item: Item?, type: String?, index: Int) {
        videoBehavior?.bindItem(item, type, index)
    }

    fun attachPlayerView(view: DetailPlayerView) {
        ensurePlayList()
        playList?.bindPlayerView(view)

        videoBehavior = view.videoPlayBehavior
        videoBehavior?.setPlayCallback(playList)
    }

    private fun ensurePlayList() {
        if (playList == null) {
            playList = DetailPagePlayList(page, itemId, getPlayer())
        }
    }

    fun getCurrentVid(): String? {
        return ItemClassifier.getVideoVid(videoBehavior?.item)
    }

    fun getPlayer(): DetailVideoPlayer {
        return playerLazy.value
    }

    fun isPlaying(): Boolean {
        return getPlayer().getState().isPlaying()
    }

    fun isCurrentPlaying(vid: String): Boolean {
        return getCurrentVid() == vid && getPlayer().getState().isPlaying()
    }

    fun dispatchKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return getPlayer().onKeyDown(keyCode, event)
    }

    fun hidePlayList() {
        playList?.onHide()
    }

    fun showPlayList() {
        playList?.onShow()
    }

    fun onPageHide() {
        playList?.onHide()
    }

    fun playVideo(needPlay: Boolean) {
        videoBehavior?.playVideo(needPlay)
    }

    override fun onHide() {
    }

    override fun onShow() {
    }
}
