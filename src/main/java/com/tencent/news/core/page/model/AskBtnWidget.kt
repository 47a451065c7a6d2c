/*
 * Ask button widget, serialized polymorphically under the "ask_btn" name, which widgetType also
 * returns.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ask_btn")
open class AskBtnWidget : StructActionBtnWidget() {

    companion object;

    override val widgetType: String
        get() = "ask_btn"

    /**
     * Defaults to null and is encoded through the wrapper serializer, not directly.
     */
    @Serializable(with = AskBtnWidgetDataWrapperSerializer::class)
    var data: AskBtnWidgetData? = null
}
