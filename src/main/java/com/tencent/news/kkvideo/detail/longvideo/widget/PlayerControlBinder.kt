/*
 * Links a player's stubbed control views to a toggle callback: panel clicks report true and arrow
 * clicks report false. The controls arrive only through bind, so setTipsShown and setControlsShown
 * do nothing before it runs.
 */
package com.tencent.news.kkvideo.detail.longvideo.widget

import com.tencent.news.qnplayer.VideoPlayer
import com.tencent.news.qnplayer.ui.WidgetRegistrar
import com.tencent.news.video.view.controllerview.view.ControllerBinder
import com.tencent.news.video.view.controllerview.view.StubbedControlViews

/**
 * 控制栏绑定器：注册到播放器，转发控制视图的点击回调与显隐切换。
 */
class PlayerControlBinder(
    player: VideoPlayer,
    private val onToggle: (Boolean) -> Unit,
) : ControllerBinder {

    private var controller: StubbedControlViews? = null

    /**
     * A player that is not a WidgetRegistrar is skipped, so bind may never be called and both
     * setters stay no-ops.
     */
    init {
        (player as? WidgetRegistrar)?.registerWidget(ControllerBinder::class.java, this)
    }

    override fun bind(controls: StubbedControlViews) {
        controls.setPanelClickListener { onEnableClick() }
        controls.setArrowClickListener { onDisableClick() }
        // Listeners are set before the controls are stored, so a click can only reach onToggle
        // through these two lambdas.
        controller = controls
    }

    fun setTipsShown(isShown: Boolean) {
        controller?.let {
            if (isShown) {
                it.showPanel()
            } else {
                it.hidePanel()
            }
        }
    }

    private fun onEnableClick() {
        onToggle(true)
    }

    private fun onDisableClick() {
        onToggle(false)
    }

    /**
     * Shows or hides only the arrow; the panel is driven separately by setTipsShown.
     */
    fun setControlsShown(isShow: Boolean) {
        controller?.let {
            if (isShow) {
                it.showArrow()
            } else {
                it.hideArrow()
            }
        }
    }
}
