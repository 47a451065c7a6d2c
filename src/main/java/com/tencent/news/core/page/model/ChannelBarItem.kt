/*
 * Serializable channel bar entry holding a channel id and a name, both empty by default, plus an
 * optional SelectIcon.
 */
package com.tencent.news.core.page.model

import kotlinx.serialization.Serializable

@Serializable
class ChannelBarItem {
    /**
     * 频道 id
     */
    var channel_id: String = ""

    /**
     * 频道名称
     */
    var channel_name: String = ""

    /**
     * 频道icon
     */
    var icon: SelectIcon? = null

    companion object
}
