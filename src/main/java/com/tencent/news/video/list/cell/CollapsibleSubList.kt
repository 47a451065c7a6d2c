package com.tencent.news.video.list.cell

/**
 * 可伸缩的子列表接口
 */
interface CollapsibleSubList {
    /**
     * 收起列表，参见[isExpanded]
     */
    fun collapse()

    /**
     * 是否列表已展开
     */
    fun isExpanded(): Boolean
}
