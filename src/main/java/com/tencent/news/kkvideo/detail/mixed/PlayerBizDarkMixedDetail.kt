/*
 * List video player for the dark mixed detail page, and also the ItemBindListener that
 * getComponent hands out. A seamless scene is created lazily when the remote flag allows it, and
 * it serves both as the item bundle filter and as an early exit on preparation. After preparation
 * the player is stopped if not ready, auto-played if idle, and the next play is scheduled on the
 * UI thread. Bind and unbind callbacks switch window visibility and player state the same way
 * MixedLandingVideoLogic does on resume. Rows preceded by a loading bar are skipped, and the
 * skipped row's video is played instead.
 */
package com.tencent.news.kkvideo.detail.mixed

import android.text.TextUtils
import android.view.View
import com.tencent.news.config.rdelivery.RDConfig
import com.tencent.news.data.ItemClassifier
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.runOnUiThread
import com.tencent.news.kkvideo.VideoPlayer
import com.tencent.news.kkvideo.behavior.ListVideoSeamlessScene
import com.tencent.news.kkvideo.player.ListVideoPlayer
import com.tencent.news.kkvideo.player.VideoItemViewUtils
import com.tencent.news.kkvideo.player.DetailLayout
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.SLog
import com.tencent.news.video.playlogic.behavior.ItemBindListener
import com.tencent.news.video.playlogic.behavior.ItemBundleFilter

/**
 * 混排详情页的播放器业务逻辑
 */
class PlayerBizDarkMixedDetail(videoPlayer: VideoPlayer?) : ListVideoPlayer(videoPlayer), ItemBindListener {

    private val enableSeamlessScene: Boolean by lazy {
        // Read once, on first access of seamlessScene, with true passed as the default.
        RDConfig.getBoolean("enable_mixed_landing_seamless", true)
    }
    val seamlessScene: ListVideoSeamlessScene? by lazy {
        // When disabled this stays null, so getBehavior returns null and onVideoPrepared2 always
        // reaches super.
        if (enableSeamlessScene) {
            ListVideoSeamlessScene(player)
        } else {
            null
        }
    }

    override fun getTopOffset(): Int {
        return MixedLandingTopOffset.getTopOffset(player.context)
    }

    override fun onVideoPrepared2() {
        // When the seamless scene reports true from onQuit, super and the release step are both
        // skipped.
        if (seamlessScene?.onQuit().isTrue()) {
            return
        }
        super.onVideoPrepared2()
        val w = player ?: return
        // The player is captured into w before posting, so the UI-thread block works on that
        // instance.
        runOnUiThread { releasePlayer(w) }
    }

    override fun onVideoFinished() {
        // Does not call super; completion goes straight to the player.
        player?.onVideoComplete2()
    }

    override fun shouldSkipView(child: View?, position: Int): Boolean = isPrecededByLoadingBar(position, child)

    override fun onSkipItem(item: Item?, index: Int) {
        val player = this.player ?: return
        val list = player.listContainer ?: return

        // index is used as a child index in the list container, so a row that is not laid out
        // returns early.
        val child = list.getChildAt(index) ?: return
        val itemHolder = VideoItemViewUtils.getItemViewHolder(child) ?: return
        val curItem = player.currentItem
        // Matching video ids mean this video is already current, so it is not restarted.
        if (curItem != null && TextUtils.equals(curItem.getVideoVid(), ItemClassifier.getVideoVid(item))) {
            // 避免重复播放
            return
        }

        try {
            // A failure is only logged; the holder still becomes the player's list item below.
            itemHolder.playVideo(true)
        } catch (e: Exception) {
            SLog.logException(e)
        }
        player.setListItem(itemHolder)
    }

    private fun updateLayoutForItem(item: Item?) {
        val player = this.player ?: return
        // A null item or picShowType 48 hides the window and reports state 1 with false; any other
        // item shows it and reports 0 with true.
        val showedWindow = item == null || item.picShowType == 48

        player.setWindowVisible(!showedWindow)

        if (showedWindow) {
            player.notifyPlayerState(1, false)
        } else {
            player.notifyPlayerState(0, true)
        }
    }

    private fun releasePlayer(w: DetailLayout) {
        // 播放器未就绪时停止播放
        if (!w.isReady) {
            w.stopPlayVideo()
        }

        // Auto-play starts only when nothing is playing and this instance is the player's
        // controller; schedulePlay runs in every case.
        if (!w.isPlaying && w.playController === this) {
            w.autoPlayIfNeeded()
        }
        schedulePlay()
    }

    override fun getBehavior(): ItemBundleFilter? = seamlessScene

    override fun getScreenRatio() = 1F

    override fun bindItem(item: Item?) {
        updateLayoutForItem(item)
    }

    override fun unbindItem() {
        // Re-applies the layout for the item the player still holds.
        updateLayoutForItem(player?.currentItem)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <B> getComponent(c: Class<B>): B? {
        // Returns this instance for ItemBindListener so that bindItem and unbindItem reach it;
        // every other class goes to super.
        return if (ItemBindListener::class.java == c) {
            this as B
        } else {
            super.getComponent(c)
        }
    }
}
