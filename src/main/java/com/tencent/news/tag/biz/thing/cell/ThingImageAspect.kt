/*
 * Returns width over height of the item's common background, or 16:9 when it is missing or a side
 * isn't positive; for example, 1080 by 540 gives 2.0.
 */
package com.tencent.news.tag.biz.thing.cell

import com.tencent.news.model.pojo.Item

fun getImageAspectRatio(item: Item): Float {
    val commonBg = item.commonBackground
    return if (commonBg != null && commonBg.width > 0 && commonBg.height > 0) {
        1.0f * commonBg.width / commonBg.height
    } else {
        // 16:9 when the background size is unknown
        1.7777778f
    }
}
