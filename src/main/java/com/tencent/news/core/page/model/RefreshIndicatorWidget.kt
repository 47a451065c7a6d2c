/*
 * Serializable refresh indicator widget; its widgetType returns "refresh_indicator", the same
 * string as its serial name.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("refresh_indicator")
class RefreshIndicatorWidget: StructWidget() {
    /**
     * Encoded and decoded by the wrapper serializer rather than RefreshIndicatorData's own, and
     * stays null when absent.
     */
    @Serializable(with = RefreshIndicatorDataWrapperSerializer::class)
    var data: RefreshIndicatorData? = null

    override val widgetType: String get() = "refresh_indicator"

    companion object
}
