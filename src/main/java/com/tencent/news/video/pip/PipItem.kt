package com.tencent.news.video.pip

import com.tencent.news.model.pojo.Item

/**
 * 统一的 PIP 转换 item 接口
 */
interface PipItem {
    /**
     * Orientation of the item, for callers laying out the pip window.
     */
    fun isVertical(): Boolean
    fun getItem(): Item
}
