/*
 * Adapts the detail-page play logic for the mixed landing page. It keeps playback unpaused in the
 * view config, and after each resume it switches window visibility, player features and the
 * reported player state. That switch depends on whether the current item is a landing item.
 */
package com.tencent.news.kkvideo.detail.mixed

import com.tencent.news.kkvideo.playlogic.PlayerHost
import com.tencent.news.kkvideo.playlogic.VideoDetailPlayLogic
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer
import com.tencent.news.model.pojo.Item
import com.tencent.news.video.view.viewconfig.VideoViewConfig

/**
 * 混排落地页的播放逻辑
 */
class MixedLandingVideoLogic(
    playerHost: PlayerHost?,
    container: VideoPlayerViewContainer?
) : VideoDetailPlayLogic(playerHost, container) {

    override fun applyViewConfig(config: VideoViewConfig) {
        super.applyViewConfig(config)
        // Runs after super, so it replaces any paused value the base logic set.
        config.paused = false
    }

    override fun resumePlayback() {
        super.resumePlayback()
        val pageLogic = pageLogic ?: return

        val item = pageLogic.getVideoParams()?.getItem()
        // A missing item counts as a landing item, the same as picShowType 48.
        val isLandingItem = item == null || item.picShowType == 48

        pageLogic.setWindowVisible(!isLandingItem)

        // Landing items turn on lock and the panel and turn off speed, HD and danmaku sending;
        // other items get the opposite.
        pageLogic.getViewConfig()?.apply {
            speedEnabled = !isLandingItem
            hdEnabled = !isLandingItem
            lockEnabled = isLandingItem
            danmakuSend = !isLandingItem

            panelVisible = isLandingItem
        }

        if (isLandingItem) {
            pageLogic.notifyPlayerState(1, false)
        } else {
            pageLogic.notifyPlayerState(0, true)
        }
    }

    override fun initPlayer() {
        super.initPlayer()
        // The feed-visible notice is sent only after the base player setup has finished.
        pageLogic?.onFeedVisible()
    }

    fun onItemRemoved(item: Item?, position: Int) {
        val pageLogic = pageLogic ?: return
        // For example, with current index 3: removing position 1 moves it to 2, removing 3 stops
        // playback, and removing 5 changes nothing.
        val currentIndex = pageLogic.getCurrentIndex()
        when {
            position < currentIndex -> {
                pageLogic.setDataPosition(currentIndex - 1)
            }
            position == currentIndex -> {
                stop()
            }
        }
    }

    override fun getSeekPosition(): Int {
        // Returns a fixed value, whatever the item or the playback progress.
        return 111
    }
}
