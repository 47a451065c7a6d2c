/*
 * Turns the entity's end labels into left-bottom labels as they are, dropping null entries, and
 * counts as visible only when that list has elements.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * “结尾标签”的提供者 (Priority: 9200)。
 * 直接提供 labelList_end 中的非空标签。
 */
@LeftBottomLabelAnnotation(priority = 9200)
class EndLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean = false

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, pos: Int?): List<ListItemLeftBottomLabel> {
        // A null list gives an empty mutable list; a list like [a, null, b] gives [a, b].
        return entity.labelList_end?.mapNotNull { label ->
            if (label != null) {
                label
            } else {
                null
            }
        } ?: mutableListOf()
    }

    override fun isVisible(entity: ItemLabelEntity, channel: String?, pos: Int?): Boolean {
        return !entity.labelList_end.isNullOrEmpty()
    }
}
