package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The page's title bar with its buttons on the left, in the centre and on the right (actionBtns).
 */
@Serializable
@SerialName("common_title_bar")
open class CommonTitleBarWidget : StructWidget() {
    override val widgetType: String
        get() = "common_title_bar"

    var ui: CommonTitleBarWidgetUi = CommonTitleBarWidgetUi()

    @SerialName("left_btns")
    var leftBtns: MutableList<StructWidget>? = null

    @SerialName("center_btns")
    var centerBtns: MutableList<StructWidget>? = null

    @SerialName("action_btns")
    var actionBtns: MutableList<StructWidget>? = null

    override fun bindWidgetProvider(provider: PageWidgetAccessor?) {
        super.bindWidgetProvider(provider)
        leftBtns?.forEach { it.bindWidgetProvider(provider) }
        centerBtns?.forEach { it.bindWidgetProvider(provider) }
        actionBtns?.forEach { it.bindWidgetProvider(provider) }
    }

    companion object
}
