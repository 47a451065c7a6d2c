/*
 * Binds the "ask_btn" name to AskBtnWidgetData's generated serializer through
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class AskBtnWidgetDataWrapperSerializer : DataWrapperSerializer<AskBtnWidgetData>
    ("ask_btn", AskBtnWidgetData.serializer())
