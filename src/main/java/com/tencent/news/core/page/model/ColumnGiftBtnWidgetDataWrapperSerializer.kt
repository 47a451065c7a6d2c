/*
 * Pairs the "column_gift_btn" key with the generated ColumnGiftBtnWidgetData serializer.
 */
package com.tencent.news.core.page.model

class ColumnGiftBtnWidgetDataWrapperSerializer :
    DataWrapperSerializer<ColumnGiftBtnWidgetData>("column_gift_btn", ColumnGiftBtnWidgetData.serializer())
