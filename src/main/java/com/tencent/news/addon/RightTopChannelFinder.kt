/*
 * Returns the first of two fixed candidate channel ids whose tab info qualifies as the right-top
 * channel, checked in list order, or null when neither qualifies.
 */
package com.tencent.news.addon

import android.text.TextUtils
import com.tencent.news.submenu.ChannelDataHelper

/**
 * 找到右上角频道的 channelId
 * 优先使用第一个频道
 */
object RightTopChannelFinder {
    @JvmStatic
    fun getRightTopChannelId(): String? {

        val testIds = listOf("right_top_channels1", "right_top_channels2")
        for (id in testIds) {
            val channel = ChannelDataHelper.getChannelTabInfo(id)
            // A candidate qualifies only when its groupId starts with "group_post" and its extInfo
            // "resConfig" value is non-empty; an unknown channel is skipped.
            if (channel?.groupId?.startsWith("group_post") == true) {
                val resConfig = channel.extInfo?.get("resConfig")
                if (!TextUtils.isEmpty(resConfig)) {
                    return id
                }
            }
        }
        return null
    }
}
