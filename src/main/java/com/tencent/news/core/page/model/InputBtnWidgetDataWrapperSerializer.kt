/*
 * Passes the name "input_btn" and InputBtnWidgetData's generated serializer to the shared
 * DataWrapperSerializer base.
 */
package com.tencent.news.core.page.model

class InputBtnWidgetDataWrapperSerializer : DataWrapperSerializer<InputBtnWidgetData>("input_btn", InputBtnWidgetData.serializer())
