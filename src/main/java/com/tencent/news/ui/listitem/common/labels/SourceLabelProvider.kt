/*
 * Wraps the entity's source in one gray label, but its visibility check returns false for every
 * entity.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * “来源标签”的提供者 (Priority: 9700)。
 */
@LeftBottomLabelAnnotation(priority = 9700)
class SourceLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean = super.isAvailable()

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, pos: Int?): List<ListItemLeftBottomLabel> {
        // Returns a single-element list whatever the source value is; nothing is filtered here.
        return listOf(
            DefaultGrayLabel.create(entity.source)
        )
    }

    // 始终不构建来源标签
    override fun isVisible(entity: ItemLabelEntity, channel: String?, pos: Int?): Boolean {
        return false
    }
}
