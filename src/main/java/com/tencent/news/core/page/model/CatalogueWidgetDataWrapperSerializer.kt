package com.tencent.news.core.page.model

/**
 * [CatalogueWidgetData] 数据包装器的序列化/反序列化 serializer.
 */
class CatalogueWidgetDataWrapperSerializer : DataWrapperSerializer<CatalogueWidgetData>(
    identifier = "catalogue",
    dataSerializer = CatalogueWidgetData.serializer(),
)
