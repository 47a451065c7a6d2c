package com.tencent.news.core.page.model

class FocusBtnWidgetDataWrapperSerializer : DataWrapperSerializer<FocusBtnWidgetData>("focus_btn", FocusBtnWidgetData.serializer())
