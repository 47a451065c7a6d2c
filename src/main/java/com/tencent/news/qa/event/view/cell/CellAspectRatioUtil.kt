/*
 * Derives an item's width-to-height ratio from its common background; for example, 1080 by 720
 * gives 1.5.
 */
package com.tencent.news.qa.event.view.cell

import com.tencent.news.model.pojo.Item

/** 计算宽高比例 */
fun getAspectRatio(item: Item): Float {
    val common = item.getCommonBackground()
    // A missing background or a non-positive size falls back to 16:9, so a zero height is never
    // divided by.
    if (common != null && common.width > 0 && common.height > 0) {
        return 1f * common.width / common.height
    }
    return DEFAULT_ASPECT_RATIO
}

private const val DEFAULT_ASPECT_RATIO = 16f / 9f
