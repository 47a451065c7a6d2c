/*
 * Pairs the "column_pay_btn" key with ColumnPayBtnWidgetData's generated serializer through
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class ColumnPayBtnWidgetDataWrapperSerializer : DataWrapperSerializer<ColumnPayBtnWidgetData>("column_pay_btn", ColumnPayBtnWidgetData.serializer())
