/*
 * Routes long-press start and end to the wrapped listener, the guide widget and the playback speed
 * behaviour. On start it looks up a GuideWidget from container and a SpeedBehavior from player,
 * notifies the listener, shows the guide with the item info, then speeds playback while keeping
 * the old speed. On end it notifies, hides the guide and stops the behaviour. The three properties
 * are assigned after construction and read on each call.
 */
package com.tencent.news.qnplayer.ui.gesture

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.presenter.behavior.SpeedBehavior
import com.tencent.news.qnplayer.ui.WidgetProvider
import com.tencent.news.qnplayer.ui.widget.GuideWidget
import com.tencent.news.video.PlayController

internal class LongPressController(private var longPressListener: LongPressListener) : LongPressListener {

    var container: WidgetProvider? = null

    /**
     * May return null or a pair with a null item; either way show still runs, with null arguments.
     */
    var itemProvider: (() -> Pair<String, Item?>?)? = null

    var player: PlayController? = null

    override fun onLongPress() {
        // If container is null or has no guide widget, nothing runs, not even the wrapped
        // listener.
        container?.getWidget(GuideWidget::class.java)?.let {
            // With no player or speed behaviour, return skips everything, including the wrapped
            // listener.
            val behavior = player?.getBehavior(SpeedBehavior::class.java) ?: return
            // 通知触发
            longPressListener.onLongPress()
            // 显示 UI 提示
            itemProvider?.invoke().let { info -> it.show(true, info?.first, info?.second) }
            // 处理快进逻辑
            behavior.onPressStateChanged(true, saveOldSpeed = true)
        }
    }

    override fun onLongPressEnd() {
        container?.getWidget(GuideWidget::class.java)?.let {
            // Uses the same guards as onLongPress, so an end is forwarded only when a start could
            // have been.
            val behavior = player?.getBehavior(SpeedBehavior::class.java) ?: return
            // 通知触发
            longPressListener.onLongPressEnd()
            // 隐藏提示
            it.hide()
            // 退出长按快进状态
            behavior.stop()
        }
    }
}
