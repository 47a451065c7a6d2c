/*
 * Bundles a data source, a scene and an optional item, bundle, index and flag into a play instance
 * whose obtainSlot grants permission to play at most once.
 */
package com.tencent.news.kkvideo.shortvideo

import android.os.Bundle
import com.tencent.news.model.pojo.Item

/**
 * 播放实例
 * dataSource 播放源
 * scene 应用场景
 */
class VerticalVideoSlot(
    private val dataSource: VerticalVideoState,
    private val scene: VerticalVideoDataScene,
    private val item: Item? = null,
    private val bundle: Bundle? = null,
    private val index: Int = 0,
    private val flag: Boolean? = null,
) {
    private var consumed = false

    /**
     * 仅在首次以匹配的index获取时返回可播放的配置
     */
    fun obtainSlot(endIndex: Int): PlayConfig {
        // Example: with index 2, obtainSlot(2) returns shouldPlay true and a second obtainSlot(2)
        // returns false; obtainSlot(3) returns false without consuming the slot.
        val shouldPlay = if (endIndex != index || consumed) {
            false
        } else {
            consumed = true
            true
        }
        return PlayConfig(endIndex, shouldPlay, this)
    }

    fun getItem() = item

    fun getFlag() = flag

    fun getDataSource(): VerticalVideoState = dataSource

    fun getBundle(): Bundle? = bundle

    fun getScene(): VerticalVideoDataScene = scene
}
