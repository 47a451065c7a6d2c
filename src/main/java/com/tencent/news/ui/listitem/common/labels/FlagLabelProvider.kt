/*
 * Turns the entity's flag string into one gray left-bottom label whenever the flag is non-null and
 * non-empty, so the label text is the flag itself.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

/**
 * 集成 flag 标签至 label 显示
 */
@LeftBottomLabelAnnotation(priority = 9800)
class FlagLabelProvider : LeftBottomLabelProvider {

    override fun isVisible(entity: ItemLabelEntity, channel: String?, picShowType: Int?): Boolean {
        return !entity.flag.isNullOrEmpty()
    }

    override fun buildLabels(entity: ItemLabelEntity, channel: String?, picShowType: Int?): List<ListItemLeftBottomLabel> {
        return listOf(
            DefaultGrayLabel.create(entity.flag)
        )
    }

}
