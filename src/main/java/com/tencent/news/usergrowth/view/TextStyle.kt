/*
 * Declares default display values for a text element: text size, bold flag, width limits, a line
 * limit of 3, icon size and vertical padding; implementers override only the getters they need to
 * change.
 */
package com.tencent.news.usergrowth.view

import com.tencent.news.res.ResourceIds

interface TextStyle {

    /**
     * 文字大小资源
     */
    val textSize: Int
        get() = ResourceIds.resId079

    /**
     * 是否加粗显示
     */
    val isBoldText: Boolean
        get() = true

    /**
     * 最小宽度资源
     */
    val minWidth: Int
        get() = ResourceIds.resId066

    /**
     * 最大宽度
     */
    val maxWidth: Int
        get() = Int.MAX_VALUE

    /**
     * 最大文字行数
     */
    val maxLines: Int
        get() = 3

    /**
     * 图标大小资源
     */
    val iconSize: Int
        get() = ResourceIds.resId076

    /**
     * 边框上下间距资源
     */
    val paddingTop: Int
        get() = ResourceIds.resId162
    /**
     * Bottom padding resource, paired with paddingTop for the vertical spacing.
     */
    val paddingBottom: Int
        get() = ResourceIds.resId063
}
