/*
 * Passes through the entity's list labels, dropping nulls, and counts as visible only when that
 * list has elements.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * “列表标签”的提供者 (Priority: 9900)。
 * 提供 labelList 中的非空标签，CP 认证标签的 showPriority 置为 -1。
 */
@LeftBottomLabelAnnotation(priority = 9900)
class ListLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean = false

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, pos: Int?): List<ListItemLeftBottomLabel> {
        // A null list gives an empty mutable list.
        return entity.labelList?.mapNotNull { label ->
            if (label != null) {
                // This writes to the label object the entity itself holds, so CP certification
                // labels keep priority -1 after this call returns.
                if (label.isCpCertification) {
                    label.showPriority = -1
                }
                label
            } else {
                null
            }
        } ?: mutableListOf()
    }

    override fun isVisible(entity: ItemLabelEntity, channel: String?, pos: Int?): Boolean {
        return !entity.labelList.isNullOrEmpty()
    }
}
