/*
 * Defines a serializable title-button widget named "title_btn" with optional display data and an
 * action; create builds one whose data holds the given title and icon URL.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("title_btn")
open class TitleBtnWidget : StructWidget() {
    /**
     * Encoded through the wrapper serializer instead of the plain data serializer.
     */
    @Serializable(with = TitleBtnWidgetDataWrapperSerializer::class)
    var data: TitleBtnWidgetData? = null

    var action: TitleBtnWidgetAction? = null

    override val widgetType: String
        get() = "title_btn"

    companion object {
        fun create(
            title: String?,
            iconUrl: String?,
        ): TitleBtnWidget = TitleBtnWidget().apply {
            val data = TitleBtnWidgetData()
            data.title = title
            data.iconUrl = iconUrl
            this.data = data
        }
    }
}
