/*
 * Supplies one corner label, type 37, for items whose article type ItemClassifier places in its
 * 227-to-229 group and whose long-video entity carries non-empty right-bottom label text. The text
 * and the day and night colours come straight from that label.
 */
package com.tencent.news.ui.cornerlabel.common

import com.tencent.news.data.ItemClassifier

class LongVideoCornerLabel : CornerLabelProvider {
    override fun shouldApply(data: CornerLabelEntity, blacklist: MutableList<CornerLabelData>): Boolean {
        val item = createItem(data.articleType)
        return ItemClassifier.isArticleTypeInGroup227To229(item) && !data.longVideoEntity?.rightBottomLabel?.word.isNullOrEmpty()
    }

    override fun createLabels(data: CornerLabelEntity): Array<CornerLabelData> {
        return kotlin.run {
            // Repeats the null checks so this method stays null-safe when called without
            // shouldApply; this return leaves createLabels itself with an empty array, not just
            // the run block.
            if (data.longVideoEntity == null || data.longVideoEntity.rightBottomLabel == null) return emptyArray()

            arrayOf(
                CornerLabelData(
                    37,
                    content = data.longVideoEntity.rightBottomLabel.word,
                    dayColor = data.longVideoEntity.rightBottomLabel.textColorInt,
                    nightColor = data.longVideoEntity.rightBottomLabel.textNightColorInt,
                )
            )
        }
    }
}
