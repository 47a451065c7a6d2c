/*
 * Registered for label type 8, it swaps the base text-plus-border width for
 * LabelSizeUtils.calculateLabelWidth, and its processing is inherited from the base class.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.LabelSizeUtils

/**
 * 文本宽度的计算需要考虑文本内容所占用的像素宽度
 */
@ItemLeftBottomLabelProcessorAnno(8)
class TextLabelWidthProcessor: BaseLabelProcessor() {
    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return LabelSizeUtils.calculateLabelWidth(label)
    }
}
