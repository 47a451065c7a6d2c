/*
 * Builds entrance data from a refresh result, and the refresh count becomes the discussion count.
 */
package com.tencent.news.tag.discuss.utils

import com.tencent.news.model.pojo.ItemsByRefresh

object DiscussEntranceConverter {

    /**
     * 构建入口数据
     */
    fun buildEntranceData(refresh: ItemsByRefresh): DiscussEntranceData {
        val list = refresh.newsList

        list ?: return DiscussEntranceData(emptyList(), emptyList(), refresh.count.toLong())

        // Null items and items without user info are dropped before the cap of ten, so the
        // messages and the three avatars come from the same leading items.
        val simpleItemList = list.filterNotNull().filter { it.userInfo != null }.take(10)

        val msgList = simpleItemList.map {
            it.userInfo.nick + "：" + it.title
        }

        val avatarList = simpleItemList.take(3).map { it.userInfo }

        return DiscussEntranceData(msgList, avatarList, refresh.count.toLong())
    }
}
