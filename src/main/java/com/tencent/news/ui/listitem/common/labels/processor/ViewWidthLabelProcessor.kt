/*
 * Gives type-20 labels the width that ListLabelDimens.getListLabelWidth computes from the label
 * itself; the entity is not used.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.ui.view.label.ListLabelDimens

@ItemLeftBottomLabelProcessorAnno(labelType = 20)
class ViewWidthLabelProcessor : BaseLabelProcessor() {
    override fun getWidth(label: ListItemLeftBottomLabel, entity: ItemLabelEntity): Int {
        return ListLabelDimens.getListLabelWidth(label)
    }
}
