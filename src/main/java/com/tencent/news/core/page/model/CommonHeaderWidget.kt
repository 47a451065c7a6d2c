/*
 * Header widget whose serial name "common_header" is the same string that widgetType returns.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("common_header")
@Serializable
open class CommonHeaderWidget : HeaderWidget() {

    /**
     * Goes through CommonHeaderWidgetDataWrapperSerializer instead of HeaderWidgetData's generated
     * serializer.
     */
    @Serializable(with = CommonHeaderWidgetDataWrapperSerializer::class)
    var data: HeaderWidgetData? = null

    override val widgetType: String get() = "common_header"
}
