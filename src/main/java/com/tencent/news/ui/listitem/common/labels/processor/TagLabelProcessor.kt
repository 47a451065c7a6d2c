/*
 * Gives type-17 labels, which are the related-tag labels built by createRelateTagLabel, a width of
 * getDoubleSpacing() whatever the label or entity holds.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.getDoubleSpacing

@ItemLeftBottomLabelProcessorAnno(labelType = 17)
class TagLabelProcessor : BaseLabelProcessor() {
    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return getDoubleSpacing()
    }
}
