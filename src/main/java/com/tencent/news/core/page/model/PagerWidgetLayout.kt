/*
 * Serializable layout model extending StructWidgetLayout with an optional channel bar, tab list
 * and content, all null by default.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class PagerWidgetLayout : StructWidgetLayout() {
    var channel_bar: StructWidgetRef? = null

    var tab_list: List<StructWidgetRef>? = null

    var content: ChannelLayout? = null
}
