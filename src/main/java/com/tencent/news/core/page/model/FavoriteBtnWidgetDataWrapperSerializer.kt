package com.tencent.news.core.page.model

class FavoriteBtnWidgetDataWrapperSerializer : DataWrapperSerializer<FavoriteBtnWidgetData>("favorite_btn", FavoriteBtnWidgetData.serializer())
