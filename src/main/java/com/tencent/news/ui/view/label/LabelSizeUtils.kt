/*
 * Computes a label width in pixels as the sum of the base width and extra width resource
 * dimensions.
 */
package com.tencent.news.ui.view.label

import com.tencent.news.extension.getDimenPixels
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.res.ResourceIds

object LabelSizeUtils {
    fun calculateLabelWidth(label: ListItemLeftBottomLabel): Int {
        // 新闻标签尺寸（单位：像素）
        return ResourceIds.labelBaseWidth.getDimenPixels() + ResourceIds.labelExtraWidth.getDimenPixels()
    }
}
