/*
 * Shows a progress count such as formatLongCount(n) plus "进展" for article type "121" when
 * hotTraceProgress is positive. buildLabels has no check of its own, so it depends on isVisible
 * having passed and always returns exactly one label.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.utils.text.StringUtil

@LeftBottomLabelAnnotation(priority = 9600)
internal class HotTraceLabelProvider : LeftBottomLabelProvider {

    override fun isAvailable(): Boolean {
        return true
    }

    override fun isVisible(entity: ItemLabelEntity, title: String?, position: Int?): Boolean {
        return "121" == entity.articleType && entity.hotTraceProgress > 0
    }

    override fun buildLabels(entity: ItemLabelEntity, title: String?, position: Int?): List<ListItemLeftBottomLabel> {
        return listOf(DefaultGrayLabel.create(StringUtil.formatLongCount(entity.hotTraceProgress) + "进展"))
    }
}
