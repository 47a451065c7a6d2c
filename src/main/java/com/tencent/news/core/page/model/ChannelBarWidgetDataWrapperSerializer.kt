package com.tencent.news.core.page.model

/**
 * Serializer of [ChannelBarWidgetData] used for [ChannelBarWidget.data]
 */
class ChannelBarWidgetDataWrapperSerializer :
    DataWrapperSerializer<ChannelBarWidgetData>("channel_bar", ChannelBarWidgetData.serializer())
