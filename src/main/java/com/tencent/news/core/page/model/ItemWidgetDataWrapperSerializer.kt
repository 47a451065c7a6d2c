/*
 * Pairs the item_card name with the card data's generated serializer.
 */
package com.tencent.news.core.page.model

class ItemWidgetDataWrapperSerializer : DataWrapperSerializer<ItemCardWidgetData>(
    "item_card",
    ItemCardWidgetData.serializer()
)
