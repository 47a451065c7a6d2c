package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base of the widgets shown as the page header.
 */
@Serializable
abstract class HeaderWidget : StructWidget() {
    /**
     * The widgets (item cards) the header lists; the page turns them into header items.
     */
    @SerialName("header_list")
    var headerList: List<StructWidget>? = null
}
