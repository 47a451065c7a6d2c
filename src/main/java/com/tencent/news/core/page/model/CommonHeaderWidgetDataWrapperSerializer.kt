/*
 * Serializer for CommonHeaderWidget.data: a DataWrapperSerializer built from "common_header" and
 * HeaderWidgetData's serializer.
 */
package com.tencent.news.core.page.model

class CommonHeaderWidgetDataWrapperSerializer : DataWrapperSerializer<HeaderWidgetData>("common_header", HeaderWidgetData.serializer())
