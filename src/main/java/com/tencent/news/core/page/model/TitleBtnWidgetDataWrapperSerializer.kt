package com.tencent.news.core.page.model

/**
 * The type "title_btn" must stay equal to TitleBtnWidget's serial name.
 */
class TitleBtnWidgetDataWrapperSerializer : DataWrapperSerializer<TitleBtnWidgetData>(
    type = "title_btn",
    deserializer = TitleBtnWidgetData.serializer()
)
