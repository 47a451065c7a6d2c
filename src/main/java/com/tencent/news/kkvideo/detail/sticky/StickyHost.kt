package com.tencent.news.kkvideo.detail.sticky

import com.tencent.news.model.pojo.Item
import com.tencent.news.video.list.cell.VideoPlayCell

/**
 * 暗黑模式吸顶播放宿主
 */
interface StickyHost {

    /**
     * 在宿主中设置当前吸顶 Item
     */
    fun setStickyItem(item: Item)

    /**
     * 当宿主找到吸顶 item 对应的 Cell ，需要通过该接口通知宿主
     */
    fun setStickyCell(cell: VideoPlayCell)

    /**
     * 是否是吸顶播放
     */
    fun isSticky() : Boolean
}
