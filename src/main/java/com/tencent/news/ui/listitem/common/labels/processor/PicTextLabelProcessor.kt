/*
 * Measures pic-text labels with TLPicTextLabelView.getWidthExpWrod instead of the base
 * text-plus-border width, while processing is inherited.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.TLPicTextLabelView

@ItemLeftBottomLabelProcessorAnno(9)
class PicTextLabelProcessor : BaseLabelProcessor() {
    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return TLPicTextLabelView.getWidthExpWrod(label)
    }
}
