package com.tencent.news.tag.biz.eventip.api

import com.tencent.news.model.pojo.Item

/**
 * The head of an event IP page: the item whose title and brief the page's intro shows.
 */
interface EventIpHeadItemInfo {
    val headItem: Item?
}
