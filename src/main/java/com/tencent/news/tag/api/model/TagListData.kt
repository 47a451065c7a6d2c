/*
 * Serializable model for a tag list response, holding tabs, news items, a more-pages flag,
 * category id, hide count and related channels keyed by string.
 */
package com.tencent.news.tag.api.model

import com.tencent.news.model.pojo.Item
import com.tencent.news.qnchannel.model.ChannelInfo
import java.io.Serializable

data class TagListData(
    val tab_list: List<TabData>?,
    val newslist: List<Item>?,
    val has_more: Int?,
    val category_id: String?,
    val hide_num: Int,
    val relate_channels: Map<String, ChannelInfo>?,
) : Serializable {
    /**
     * Only the exact value 1 counts; null, 0 or 2 all give false.
     */
    fun hasMore(): Boolean = has_more != null && 1 == has_more

    companion object {
        private const val serialVersionUID = -73186055855355L
    }
}
