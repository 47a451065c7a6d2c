package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The catalogue of a page: the sections of its news list, to jump to.
 */
@Serializable
@SerialName("catalogue")
open class CatalogueWidget : StructWidget() {
    override val widgetType: String
        get() = "catalogue"

    @Serializable(with = CatalogueWidgetDataWrapperSerializer::class)
    var data: CatalogueWidgetData? = null
    var action: CatalogueWidgetAction = CatalogueWidgetAction()

    companion object
}
