/*
 * Models a serializable "input_btn" widget shaped like HotSpotBtnWidget, with optional
 * InputBtnWidgetData read through InputBtnWidgetDataWrapperSerializer; "input_btn" is both
 * SerialName and widgetType.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("input_btn")
open class InputBtnWidget : StructActionBtnWidget() {
    @Serializable(with = InputBtnWidgetDataWrapperSerializer::class)
    var data: InputBtnWidgetData? = null

    override val widgetType: String
        get() = "input_btn"

    companion object
}
