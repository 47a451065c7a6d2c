/*
 * Passes the "struct_page" string and StructPageWidgetData's generated serializer to
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class StructPageWidgetDataWrapperSerializer : DataWrapperSerializer<StructPageWidgetData>(
    "struct_page",
    StructPageWidgetData.serializer(),
)
