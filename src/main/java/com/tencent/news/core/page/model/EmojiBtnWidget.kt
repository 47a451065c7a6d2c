/*
 * Serializable emoji button widget registered under the "emoji_btn" name, with widgetType
 * returning that same fixed string.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("emoji_btn")
open class EmojiBtnWidget : StructActionBtnWidget() {
    override val widgetType: String
        get() = "emoji_btn"

    /**
     * 数据
     */
    @Serializable(EmojiBtnWidgetDataWrapperSerializer::class)
    var data: EmojiBtnWidgetData? = null

    companion object {
    }
}
