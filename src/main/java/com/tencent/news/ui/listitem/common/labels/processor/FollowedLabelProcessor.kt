/*
 * Keeps the label only when it still has text after the base class trims it and the entity is
 * followed. Otherwise it returns null, so the label is filtered out.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

@ItemLeftBottomLabelProcessorAnno(3)
class FollowedLabelProcessor : BaseLabelProcessor() {
    override fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel? {
        super.processLabel(label, entity)
        if (label.word.isNullOrEmpty()) {
            return null
        }
        if (!entity.isFollowed) {
            return null
        }
        return label
    }
}
