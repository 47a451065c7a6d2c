/*
 * Models a serializable "hotspot_btn" widget whose optional data is read through
 * HotSpotBtnWidgetDataWrapperSerializer; the same string is both SerialName and widgetType.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("hotspot_btn")
open class HotSpotBtnWidget : StructActionBtnWidget() {
    @Serializable(with = HotSpotBtnWidgetDataWrapperSerializer::class)
    var data: HotSpotBtnWidgetData? = null

    companion object;

    override val widgetType: String
        get() = "hotspot_btn"
}
