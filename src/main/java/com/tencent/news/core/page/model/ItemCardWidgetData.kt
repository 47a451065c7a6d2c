/*
 * Payload of the item_card widget: one feed item, decoded by the feed item serializer and null
 * until set.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.list.model.QnKmmFeedsItemSerializer
import kotlinx.serialization.Serializable

@Serializable
class ItemCardWidgetData : StructWidgetData() {
    @Serializable(with = QnKmmFeedsItemSerializer::class)
    var item: IKmmFeedsItem? = null
}
