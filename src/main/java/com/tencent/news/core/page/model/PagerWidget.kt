package com.tencent.news.core.page.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The channels of a page, switched by a channel bar. The main channel is the bar's default tab
 * (else the first channel); it takes the content of the layout.
 */
@Serializable
@SerialName("common_pager")
open class PagerWidget : StructWidget(), SubWidgetsHolder<PagerWidgetLayout> {
    override val widgetType: String
        get() = "common_pager"

    @Transient
    var channelBar: ChannelBarWidget? = null

    @Transient
    var channels: MutableList<ChannelWidget>? = null

    @Transient
    var mainChannel: ChannelWidget? = null

    override fun buildLayoutWidgets(layout: PagerWidgetLayout?) {
        layout ?: return
        val provider = widgetProvider ?: return
        channelBar = layout.channel_bar?.let { ref ->
            provider.getWidgetsByRef(ref).filterIsInstance<ChannelBarWidget>().firstOrNull()
        }
        val list = mutableListOf<ChannelWidget>()
        layout.tab_list?.forEach { ref ->
            list.addAll(provider.getWidgetsByRef(ref).filterIsInstance<ChannelWidget>())
        }
        list.forEach { it.bindWidgetProvider(provider) }
        channels = list
        val main = list.firstOrNull { it.matchTabId(channelBar?.defaultTab) } ?: list.firstOrNull()
        main?.buildLayoutWidgets(layout.content)
        mainChannel = main
    }

    override fun getSubWidgets(): List<StructWidget>? {
        val list = mutableListOf<StructWidget>()
        channelBar?.let { list.add(it) }
        val all = channels ?: listOfNotNull(mainChannel)
        list.addAll(all)
        mainChannel?.let { if (!all.contains(it)) list.add(it) }
        return list
    }

    companion object
}
