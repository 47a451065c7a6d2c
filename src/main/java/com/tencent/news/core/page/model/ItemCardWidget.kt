/*
 * A card widget serialized as item_card that holds at most one feed item, exposes it as its item
 * widgets and logs that item's single image URL on preload.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.IKmmFeedsItem
import com.tencent.news.core.platform.api.getTraceSink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.collections.listOfNotNull

/**
 * Item卡片样式, 包含了IKmmFeedsItem的信息
 */
@SerialName("item_card")
@Serializable
open class ItemCardWidget : StructWidget(), ItemWidgetsProvider {
    override val widgetType: String
        get() = "item_card"

    /**
     * Decoded through the item_card data wrapper serializer rather than the plain data serializer.
     */
    @Serializable(ItemWidgetDataWrapperSerializer::class)
    var data: ItemCardWidgetData? = null

    override val itemWidgets: List<IKmmFeedsItem> get() = listOfNotNull(data?.item)

    // 提前加载的数据, 主要是图片
    override fun onDataPreload() {
        data?.item?.baseDto?.singleImageUrl?.let {
            // 接入语句, 将图片这个字段trace出来即可
            getTraceSink()?.log(it)
        }
    }
}
