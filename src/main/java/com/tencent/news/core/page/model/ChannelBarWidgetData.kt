/*
 * Channel bar payload: a default tab that stays empty unless decoded, and an optional list of bar
 * items.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("PropertyName")
class ChannelBarWidgetData : StructWidgetData() {

    var default_tab = ""

    var channel_list: List<ChannelBarItem>? = null

    companion object
}
