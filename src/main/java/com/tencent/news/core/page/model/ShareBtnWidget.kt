package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("share_btn")
open class ShareBtnWidget : StructActionBtnWidget() {
    override val widgetType: String
        get() = "share_btn"

    @Serializable(with = ShareBtnWidgetDataWrapperSerializer::class)
    var data: ShareBtnWidgetData? = null

    companion object
}
