package com.tencent.news.core.page.model

class ColumnHeaderWidgetDataWrapperSerializer : DataWrapperSerializer<ColumnHeaderWidgetData>("column_header", ColumnHeaderWidgetData.serializer())
