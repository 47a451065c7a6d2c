/*
 * Turns the entity's comment count into a red count label ending in 评. The label is dropped when
 * the count is below one remote threshold, and the shown number is capped at a second remote
 * limit.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.utils.remotevalue.RemoteConfigValues
import com.tencent.news.utils.text.StringUtil

@ItemLeftBottomLabelProcessorAnno(4)
class CommentCountLabelProcessor : BaseLabelProcessor() {
    override fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel? {
        super.processLabel(label, entity)

        val comment = entity.heatInfo.commentCount
        if (comment < RemoteConfigValues.getTimeLineCellHotTuiLimit()) {
            return null
        }

        DefaultGrayLabel.get(label)

        val maxCount = RemoteConfigValues.getTimeLineCellHotHotTuiLimit().toLong()
        // For example, with a cap of 9999, a count of 25000 is shown as the formatted cap.
        val displayCount = if (comment >= maxCount) maxCount else comment

        label.word = StringUtil.formatLongCount(displayCount) + "评"
        label.color = "#ff6062"
        label.nightColor = "#e5575a"
        return label
    }
}
