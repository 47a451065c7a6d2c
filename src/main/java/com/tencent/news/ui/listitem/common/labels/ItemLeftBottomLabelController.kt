/*
 * Estimates the pixel width of an item's left-bottom labels as the sum of each label's processor
 * width, the gaps between labels, a fixed certification allowance and the measured width of all
 * label words. Text width comes from a per-character estimate or from real measurement, chosen by
 * a channel option.
 */
package com.tencent.news.ui.listitem.common.labels

import com.tencent.news.model.pojo.ComposedListItemLeftBottomLabel
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.listitem.NewsChannelOpt
import com.tencent.news.ui.listitem.TextPaintHolder
import com.tencent.news.ui.listitem.common.ListItemCommonPart
import com.tencent.news.ui.listitem.common.labels.processor.ItemLeftBottomLabelProcessors
import com.tencent.news.ui.view.label.LabelSizes
import com.tencent.news.utils.text.StringUtil

/**
 * 标签字号下单个汉字的宽度。
 */
val singleWordWidth: Int by lazy {
    val textPaint = TextPaintHolder.getPaint().also { it.textSize = LabelSizes.getLargeSize().toFloat() }
    StringUtil.measureTextWidth(textPaint, "阅")
}

fun measureTextWidth(text: String): Int {
    // The estimate counts every character as one Han character wide, so "abcd" gives 4 ×
    // singleWordWidth.
    return if (NewsChannelOpt.isOptParserEnabled()) {
        text.length * singleWordWidth
    } else {
        val textPaint = TextPaintHolder.getPaint().also { it.textSize = LabelSizes.getLargeSize().toFloat() }
        StringUtil.measureTextWidth(textPaint, text)
    }
}

fun calculateLabelWidth(
    labels: List<ListItemLeftBottomLabel>,
    labelContext: ItemLabelEntity?,
    cellKey: String?
): ListItemCommonPart.LabelResult {
    // With no label context, the result is zero width, zero count and empty text.
    if (labelContext == null) {
        return ListItemCommonPart.LabelResult(0, 0, "")
    }
    // CP certification labels are left out of the width, the count and the text.
    val labelsToMeasure: List<ListItemLeftBottomLabel> = labels.filterNot { it.isCpCertification }
    // 统计 type 为 2 的标签个数
    val certifiedCount: Int = labelsToMeasure.count { it.type == 2 }
    // Words of a composed label are joined with spaces, while separate labels are joined with no
    // separator.
    val text: String = labelsToMeasure.joinToString("") {
        if (it is ComposedListItemLeftBottomLabel) {
            it.labels.joinToString(" ") { it.word }
        } else {
            it.word
        }
    }
    // This allowance is added even when the list is empty.
    val certificationWidth: Int = LabelSizes.getSmallSize() / 3
    // One small-size gap goes between each adjacent pair, so 3 labels give 2 gaps and an empty
    // list gives 0.
    val gapWidth: Int = labelsToMeasure.size.minus(1).coerceAtLeast(0) * LabelSizes.getSmallSize()
    val textWidth: Int = measureTextWidth(text)
    val total: Int = labelsToMeasure.sumOf {
        ItemLeftBottomLabelProcessors.getProcessor(it).getWidth(it, labelContext)
    } + gapWidth + certificationWidth + textWidth
    return ListItemCommonPart.LabelResult(total, certifiedCount, text)
}
