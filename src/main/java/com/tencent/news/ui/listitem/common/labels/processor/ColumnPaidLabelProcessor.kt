/*
 * Rewrites the column label's text. Items that are not columns keep the label as the base class
 * left it; otherwise a ColumnPayApi lookup picks 已购专栏 or 专栏. The label is returned in every case.
 */
package com.tencent.news.ui.listitem.common.labels.processor

import com.tencent.news.extension.isNotTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ListItemLeftBottomLabel
import com.tencent.news.model.pojo.label.ItemLabelEntity
import com.tencent.news.model.pojo.tag.isColumn
import com.tencent.news.oauth.GuestInfoUtils
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.vip.api.interfaces.ColumnPayApi

/**
 * 专栏已付费角标的Processor
 */
@ItemLeftBottomLabelProcessorAnno(27)
class ColumnPaidLabelProcessor : BaseLabelProcessor() {
    override fun processLabel(
        label: ListItemLeftBottomLabel,
        entity: ItemLabelEntity
    ): ListItemLeftBottomLabel {
        super.processLabel(label, entity)
        if (entity.columnInfo?.tagInfoItem.isColumn().isNotTrue()) {
            return label
        }

        if (!ColumnPayApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        (Services.get(ColumnPayApi::class.java, "_default_impl_", null) as ColumnPayApi?)?.let { payApi ->
            label.word = if (!GuestInfoUtils.isCurrentUserCompat(entity.columnInfo?.cpInfo) && payApi.isColumnItem(
                    Item(entity.articleId).apply {
                        // This temporary Item carries the column's payment info, tag and cpInfo
                        // for isColumnItem. The paid text also needs isCurrentUserCompat to be
                        // false for cpInfo.
                        paymentColumnInfo = entity.columnInfo?.paymentColumnInfo
                        tagInfoItem = entity.columnInfo?.tagInfoItem
                        card = entity.columnInfo?.cpInfo
                    })) "已购专栏" else "专栏"
        }
        // When no ColumnPayApi is registered, the text from the base class stays.
        return label
    }
}
