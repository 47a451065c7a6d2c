/*
 * Fires onTriggered once per item when playback reaches a fraction of the duration, using a
 * threshold read from the experiment config at construction. Callers pass each new item to
 * updateItem, feed positions to onProgress, and can call reset to allow another firing.
 */
package com.tencent.news.ui.listitem.view.videoextra

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.remotevalue.ClientExpHelper

/**
 * 视频播放进度触发器。
 * 在视频播放进度达到设定阈值时，通过回调触发相应逻辑。
 */
class VideoProgressTrigger(
    var onTriggered: (triggered: Boolean) -> Boolean,
    var itemFilter: (item: Item) -> Boolean
) {
    // 进度触发阈值（播放比例），负数表示永不触发
    private var threshold: Float = ClientExpHelper.getVideoExtraShowProgress()
    // 是否已触发过
    private var triggered = false
    // 当前绑定的 Item
    private var currentItem: Item? = null

    /**
     * 更新当前 Item。
     * 若阈值无效或匹配条件满足，以 false 调用回调并采用其返回值；否则 Item 变化时重置触发状态。
     * @param item 当前视频 Item
     * @return 当前的触发状态
     */
    fun updateItem(item: Item): Boolean {
        val changed = currentItem !== item
        currentItem = item
        // For a negative threshold or a filtered item, the callback's return value becomes the
        // state, so a true result blocks onProgress until reset.
        triggered = if (threshold < 0 || itemFilter(item)) {
            onTriggered(false)
        } else {
            // 如果 Item 变化，直接返回 false；否则返回之前的触发状态
            if (changed) false else triggered
        }
        return triggered
    }

    /**
     * 视频进度更新时调用。
     * 当播放进度达到阈值时触发一次回调。
     */
    fun onProgress(currPos: Long, totalDuration: Long) {
        if (threshold < 0) return
        if (triggered) return
        if (currPos < 0 || totalDuration <= 0) return
        // E.g. 15000 of 60000 ms gives 0.25, which fires when the threshold is 0.25 or lower.
        val currProgress = currPos * 1f / totalDuration
        if (currProgress >= threshold) {
            onTriggered(true)
            triggered = true
        }
    }

    /**
     * 重置触发状态，下次可再次触发。
     */
    fun reset() {
        if (threshold < 0) return
        triggered = false
    }
}
