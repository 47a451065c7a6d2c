/*
 * Dark detail play logic with the top bar enabled, a seek position of 103 and its top space taken
 * from the video page layout helper. In applyViewConfig it turns on the panel, volume, title and
 * rotation and turns off gestures and speed control. A follow click runs the article action keyed
 * "page_top", which it gets from the container's item operator handler, between the event
 * collector's before and after click calls.
 */
package com.tencent.news.kkvideo.playlogic

import android.view.View
import com.tencent.news.kkvideo.player.DarkModeVideoPlayLogic
import com.tencent.news.kkvideo.player.PlayerLayoutHelper
import com.tencent.news.kkvideo.view.VideoPlayerViewContainer
import com.tencent.news.video.view.viewconfig.VideoViewConfig
import com.tencent.qqlive.module.videoreport.collect.EventCollector

class TopBarPlayLogic(cardContext: PlayerHost?, container: VideoPlayerViewContainer?) :  DarkDetailPlayLogic(cardContext, container) {

    override fun isTopBarEnabled(): Boolean = true

    override fun getSeekPosition(): Int = 103

    override fun applyViewConfig(config: VideoViewConfig) {
        // Super runs first, so these settings override whatever the parent configured.
        super.applyViewConfig(config)
        config.panelVisible = true
        config.volumeEnabled = true
        config.titleShown = true
        config.rotateEnabled = true
        config.gestureEnabled = false
        // The listener captures this instance so the companion click handler can reach its view
        // container.
        val playLogic = this
        config.onFollowClick = View.OnClickListener { view -> onTopButtonClick(playLogic, view) }
        config.speedEnabled = false
    }

    override fun applyStateUpdateFor(): Boolean {
        val playerLogic = this.playerLogic
        if (playerLogic is DarkModeVideoPlayLogic) {
            // With dark mode player logic, state updates apply only until the video has started.
            return !playerLogic.isVideoStarted()
        }
        return super.applyStateUpdateFor()
    }

    override fun getTopSpace(): Int = PlayerLayoutHelper.getVideoPageTopSpace(context)

    companion object {

        // 顶部按钮点击：执行 "page_top" 对应的文章操作
        private fun onTopButtonClick(playLogic: TopBarPlayLogic, view: View) {
            // The before and after collector calls always run, even when a lookup below yields
            // null and no action is performed.
            EventCollector.getInstance().onViewClickedBefore(view)
            val container = playLogic.viewContainer
            if (container != null) {
                val itemOperatorHandler = container.videoItemOperatorHandler
                if (itemOperatorHandler != null) {
                    val actionProvider = itemOperatorHandler.getVideoStatus()
                    if (actionProvider != null) {
                        val action = actionProvider.getArticleAction("page_top", view)
                        if (action != null) {
                            action.perform()
                        }
                    }
                }
            }
            EventCollector.getInstance().onViewClicked(view)
        }
    }
}
