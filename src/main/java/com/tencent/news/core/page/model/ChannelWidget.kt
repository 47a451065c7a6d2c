/*
 * Serializable "channel" widget model holding channel data, an optional action and a list of child
 * widgets. buildLayoutWidgets fills the child list: it resolves each widget reference of a layout
 * through the bound widgetProvider and binds that same provider to every resolved child.
 * getSubWidgets then hands out a copy of that list. matchTabId compares a tab id with the channel
 * key of the held channel info.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.channel.model.KmmChannelInfo
import com.tencent.news.core.extension.addAllIfNotNull
import com.tencent.news.core.extension.copyToList
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("channel")
open class ChannelWidget : StructWidget(), SubWidgetsHolder<ChannelLayout> {

    var content: List<StructWidget>? = null
    @Serializable(with = ChannelWidgetDataWrapperSerializer::class)
    var data: ChannelWidgetData? = null
    var action: ChannelWidgetAction? = null

    override val widgetType: String
        get() = "channel"

    companion object {
        /**
         * Builds a widget for the fixed "all" channel with show_type 143; no action is set, so
         * action stays null.
         */
        fun createDefault(): ChannelWidget {
            return ChannelWidget().apply {
                data = ChannelWidgetData().apply {
                    channel_info = KmmChannelInfo().apply {
                        channel_id = "all"
                        channel_name = "综合"
                        show_type = 143
                    }
                }
            }
        }
    }

    /**
     * A null tabId never matches, even when the channel key is also null.
     */
    fun matchTabId(tabId: String?): Boolean {
        return tabId != null && tabId == data?.channel_info?.channelKey
    }

    override fun getSubWidgets(): List<StructWidget>? {
        return content.copyToList()
    }

    override fun buildLayoutWidgets(layout: ChannelLayout?) {
        // A null layout leaves the existing content untouched, unlike a missing provider, which
        // empties it.
        if (layout == null) {
            return
        }
        val widgets = mutableListOf<StructWidget>()
        // Without a provider the content is reset to an empty list
        widgetProvider?.let { provider ->
            layout.widget_list?.forEach { ref ->
                widgets.addAllIfNotNull(provider.getWidgetsByRef(ref).filterIsInstance<StructWidget>())
            }
            widgets.forEach {
                it.bindWidgetProvider(provider)
            }
        }
        // Content is replaced, never merged, so each call drops the children of the previous one.
        content = widgets
    }

}
