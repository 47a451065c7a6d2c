/*
 * Holds a page's channel, item, news channel and tag item as optional fields in a Serializable
 * value object.
 */
package com.tencent.news.biz.oppofold.viewmodel

import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.tag.TagInfoItem
import java.io.Serializable

data class PageData(
        val pageChannel: String? = null,
        val pageItem: Item? = null,
        val newsChannel: String? = null,
        val pageTagItem: TagInfoItem? = null
) : Serializable
