/*
 * Drops labels whose trimmed text is empty. A source label's show priority is lowered from exactly
 * 100 to 20, and other priorities and type names pass through untouched.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * 新闻源角标的Processor
 */
@ItemLeftBottomLabelProcessorAnno(25)
class SourceLabelProcessor : BaseLabelProcessor() {
    override fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel? {
        super.processLabel(label, entity)
        if (label.word.isNullOrEmpty()) {
            return null
        }

        if (label.typeName == "source" && label.showPriority == 100) {
            // 优先级更新为 20
            label.showPriority = 20
        }
        return label
    }
}
