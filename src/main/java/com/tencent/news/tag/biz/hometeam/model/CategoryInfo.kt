/*
 * Describes one category and maps it onto the channel and bar-item contracts. The id serves as
 * both channel key and item id, and the name as both channel name and title, with null turned into
 * an empty string. The remaining channel values are fixed constants that replace the base-class
 * delegation.
 */
package com.tencent.news.tag.biz.hometeam.model

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

class CategoryInfo : BaseCategoryInfo() {
    var cId: String? = null
    var name: String? = null
    /**
     * Only exposed through getMsgCount, and it stays 0 until set.
     */
    var count = 0
    var newslist: List<Item>? = null

    override fun getChannelKey(): String {
        return StringUtil.nullToEmpty(cId)
    }

    override fun getChannelName(): String {
        return StringUtil.nullToEmpty(name)
    }

    override fun getChannelPageKey(): String {
        return ""
    }

    override fun getChannelShowType(): Int {
        return 0
    }

    override fun getChannelType(): String {
        return ""
    }

    override fun getNewsChannel(): String {
        return ""
    }

    override fun getRecycleTimes(): Int {
        return 0
    }

    override fun getRefreshType(): Int {
        return 0
    }

    override fun getChannelExtraData(channelModelExtraKey: Int): Any? {
        return null
    }

    override fun getId(): String {
        return StringUtil.nullToEmpty(cId)
    }

    override fun getMsgCount(): Int {
        return count
    }

    override fun getTitle(): String {
        return StringUtil.nullToEmpty(name)
    }
}
