/*
 * Pairs the "channel" key with the generated ChannelWidgetData serializer through
 * DataWrapperSerializer.
 */
package com.tencent.news.core.page.model

class ChannelWidgetDataWrapperSerializer :
    DataWrapperSerializer<ChannelWidgetData>("channel", ChannelWidgetData.serializer())
