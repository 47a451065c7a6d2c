package com.tencent.news.tag.biz.eventip.api

import com.tencent.news.model.pojo.Item

/**
 * Opens the sub pages of an event IP page: the description page, and the full list of a module.
 */
interface EventIpPageNavigator {
    fun showDescPage(desc: String)

    fun showListPage(title: String?, dataList: List<Item>)
}
