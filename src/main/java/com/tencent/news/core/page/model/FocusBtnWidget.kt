package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("focus_btn")
open class FocusBtnWidget : StructActionBtnWidget() {
    override val widgetType: String
        get() = "focus_btn"

    @Serializable(with = FocusBtnWidgetDataWrapperSerializer::class)
    var data: FocusBtnWidgetData? = null

    companion object
}
