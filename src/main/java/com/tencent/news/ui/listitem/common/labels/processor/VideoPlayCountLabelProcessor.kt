/*
 * Turns type-13 labels into play-count text taken from the entity's heat info, or drops them.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.DefaultGrayLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity

@ItemLeftBottomLabelProcessorAnno(labelType = 13)
class VideoPlayCountLabelProcessor : BaseLabelProcessor() {
    override fun processLabel(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): ListItemLeftBottomLabel? {
        super.processLabel(label, entity)
        val videoPlayCount = entity.heatInfo.videoPlayCount
        // A zero or negative count returns null, so no label shows. A count of 1500 becomes the
        // word "1500播放", written after DefaultGrayLabel.get has been applied to the label.
        if (videoPlayCount <= 0L) return null
        DefaultGrayLabel.get(label)
        label.word = "${videoPlayCount}播放"
        return label
    }
}
