/*
 * Turns an entity's comment count into one type-33 corner label, and is skipped when the passed
 * list already holds a type-33 label.
 */
package com.tencent.news.ui.cornerlabel.common

import androidx.annotation.StringRes

/**
 * 评论
 */
class CommentCountLabelProvider(
    @StringRes val textRes:Int = 0,
    val threshold:Int = 0
) : CornerLabelProvider{
    override fun createLabels(entity: CornerLabelEntity): Array<CornerLabelData>? {
        val count = entity.commentCount
        // Counts at or below threshold give no label; with the default 0, a count of 0 is dropped
        // and 1 shows "1".
        return if (count <= threshold) null else
            arrayOf(CornerLabelData(33,textRes,count.toString()))
    }

    override fun shouldApply(entity: CornerLabelEntity, list: MutableList<CornerLabelData>): Boolean {
        return list.filter { it.type == 33 }.isEmpty()
    }

}
