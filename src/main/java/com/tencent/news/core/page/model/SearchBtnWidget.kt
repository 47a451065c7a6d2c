package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("search_btn")
open class SearchBtnWidget : StructActionBtnWidget() {
    override val widgetType: String
        get() = "search_btn"

    @Serializable(with = SearchBtnDataWrapperSerializer::class)
    var data: SearchBtnData? = null

    companion object
}
