/*
 * Handles type-1 labels. It drops any label with no text. For labels whose typeName is "source",
 * it sets fixed day and night colors unless ignoreSource is set, and lowers a showPriority of 100
 * to 20.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

@ItemLeftBottomLabelProcessorAnno(labelType = 1)
class SourceLabelProcessor2 : BaseLabelProcessor() {
    override fun processLabel(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): ListItemLeftBottomLabel? {
        super.processLabel(label, entity)
        if (label.word.isNullOrEmpty()) {
            // 没有文本无法显示内容
            return null
        }
        if (label.typeName == "source") {
            if (!label.ignoreSource) {
                label.color = "#999999"
                label.nightColor = "#696969"
            }
            // Only the exact value 100 is changed; a priority of 99 or 101 stays as it is.
            if (label.showPriority == 100) {
                label.showPriority = 20
            }
        }
        return label
    }
}
