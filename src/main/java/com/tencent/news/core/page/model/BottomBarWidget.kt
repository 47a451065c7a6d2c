package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The page's bottom bar: a row of action buttons ([btnList]) and widgets shown above it ([topBar]).
 */
@Serializable
@SerialName("bottom_bar")
open class BottomBarWidget : StructWidget() {
    override val widgetType: String
        get() = "bottom_bar"

    var ui: BottomBarWidgetUi? = null

    @SerialName("top_bar")
    var topBar: MutableList<StructWidget>? = null

    @SerialName("btn_list")
    var btnList: MutableList<StructWidget>? = null

    override fun bindWidgetProvider(provider: PageWidgetAccessor?) {
        super.bindWidgetProvider(provider)
        topBar?.forEach { it.bindWidgetProvider(provider) }
        btnList?.forEach { it.bindWidgetProvider(provider) }
    }
}
