package com.tencent.news.core.page.model

class ShareBtnWidgetDataWrapperSerializer : DataWrapperSerializer<ShareBtnWidgetData>("share_btn", ShareBtnWidgetData.serializer())
