package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ads placed into the news lists of a page.
 */
@Serializable
@SerialName("ad_list")
open class AdListWidget : StructWidget() {
    override val widgetType: String
        get() = "ad_list"

    var data: AdListWidgetData? = null

    companion object
}
