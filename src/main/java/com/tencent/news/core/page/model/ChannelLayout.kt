/*
 * Serializable layout holding an optional list of widget references, null by default.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class ChannelLayout : StructWidgetLayout() {

    var widget_list: List<StructWidgetRef>? = null

    companion object
}
