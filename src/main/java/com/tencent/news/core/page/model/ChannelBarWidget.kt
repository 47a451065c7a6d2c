/*
 * Serializable channel bar widget, registered under the "channel_bar" name, whose data is read and
 * written through a wrapper serializer.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("channel_bar")
@Serializable
@Suppress("PropertyName")
open class ChannelBarWidget : StructWidget() {

    @Serializable(with = ChannelBarWidgetDataWrapperSerializer::class)
    var data: ChannelBarWidgetData? = null

    var action: ChannelBarWidgetAction? = null

    /**
     * Null when data is absent; otherwise the data's default tab, which starts as an empty string.
     */
    val defaultTab: String?
        get() = data?.default_tab

    override val widgetType: String
        get() = "channel_bar"

    companion object
}
