/*
 * Keeps the page scene, current data slot, last update time and visibility of a vertical video
 * page. The data starts as a NORMAL slot and is only replaced whole by updateData, which passes
 * this state into each new VerticalVideoSlot.
 */
package com.tencent.news.kkvideo.shortvideo

import android.os.Bundle
import com.tencent.news.model.pojo.Item

/**
 * desc:竖视频状态
 */
class VerticalVideoState(
    scene: VerticalVideoPageScene
) {
    /**
     * 记录当前所处的页面场景
     */
    private var pageScene: VerticalVideoPageScene = scene

    /**
     * 记录当前场景下的数据
     */
    private var data: VerticalVideoSlot = VerticalVideoSlot(this, VerticalVideoDataScene.NORMAL)

    /**
     * 记录上一次数据更新的时间
     */
    private var lastUpdateTime: Long = 0

    /**
     * 是否可见
     */
    private var visible = true

    fun getData(): VerticalVideoSlot = data

    fun getPageScene() = pageScene

    fun getLastUpdateTime() = lastUpdateTime

    fun isVisible() = visible

    fun setVisible(value: Boolean) {
        this.visible = value
    }

    fun setLastUpdateTime(value: Long) {
        lastUpdateTime = value
    }

    /**
     * Where the page was entered from, as the host last set it.
     */
    var sourceTag: String? = null

    /**
     * Unset arguments reach the slot as null, or as -1 for dataIndex, so each call drops
     * everything the previous slot held.
     */
    fun updateData(
        scene: VerticalVideoDataScene,
        relatedItem: Item? = null,
        feedsResp: Bundle? = null,
        dataIndex: Int = -1,
        isHomeVideo: Boolean? = null
    ) {
        this.data = VerticalVideoSlot(this, scene, relatedItem, feedsResp, dataIndex, isHomeVideo)
    }
}
