/*
 * Handles head-image labels. The width is TLHeadImagesLabelView's width plus LabelSizes' small
 * size, and a label with no thumbnails returns null and is filtered out.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.LabelSizes
import com.tencent.news.ui.view.label.TLHeadImagesLabelView

@ItemLeftBottomLabelProcessorAnno(12)
class HeadImagesLabelProcessor : BaseLabelProcessor() {

    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return TLHeadImagesLabelView.getWidth(label) + LabelSizes.getSmallSize()
    }

    override fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel? {
        super.processLabel(label, entity)
        // This check comes after super, so labels that survive are still trimmed and resized.
        if (label.thumbnailsList.isNullOrEmpty()) {
            return null
        }
        return label
    }
}
