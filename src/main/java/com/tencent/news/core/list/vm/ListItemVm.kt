/*
 * Holds the text, placeholder image config and style bound onto one list row.
 */
package com.tencent.news.core.list.vm

/**
 * 描述: 公共的VM
 */
class ListItemVm {
    /**
     * 标题
     */
    var text: TextState? = null

    var greyMode: CoverImage? = null

    /**
     * 样式
     */
    var style: ItemStyle? = null
}
