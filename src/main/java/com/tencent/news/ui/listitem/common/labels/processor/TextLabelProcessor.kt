/*
 * Computes the width of type-22 text labels as the left icon offset plus border padding on both
 * sides when a border is present.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.LabelIconDimens
import com.tencent.news.ui.view.label.TLTextLabelView

@ItemLeftBottomLabelProcessorAnno(labelType = 22)
class TextLabelProcessor : BaseLabelProcessor() {
    private fun getBorderPadding(label: ListItemLeftBottomLabel): Int {
        // A border counts if borderColorInt is positive or hasBorder() is true; for example, an
        // icon size of 12 and a stroke of 1 give (12 + 1) * 2 = 26.
        val hasBorder = label.borderColorInt > 0 || label.hasBorder()
        return if (hasBorder) (LabelIconDimens.getIconSize() + TLTextLabelView.STROKE_WIDTH) * 2 else 0
    }

    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return LabelIconDimens.getLeftIconOffset(label) + getBorderPadding(label)
    }
}
