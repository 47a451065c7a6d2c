/*
 * Image labels take their width from their own imgWidth in dp, converted to pixels, plus the small
 * label size. Text processing is inherited unchanged.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.LabelSizes
import com.tencent.news.utils.view.DimenUtils

/**
 * 图片标识的宽度比较特殊，是一个需要特殊处理的 label
 */
@ItemLeftBottomLabelProcessorAnno(2)
class ImageLabelProcessor : BaseLabelProcessor() {
    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return DimenUtils.dpToPx(label.imgWidth.toFloat()) + LabelSizes.getSmallSize()
    }
}
