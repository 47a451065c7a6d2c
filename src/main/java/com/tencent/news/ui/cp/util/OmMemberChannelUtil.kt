/*
 * Checks whether a channel list holds the channel keyed om_member_area; a null list yields false.
 */
package com.tencent.news.ui.cp.util

import com.tencent.news.list.protocol.IChannelModel

/**
 * 频道列表的工具类
 */
object OmMemberChannelUtil {
    /**
     * 判断频道列表中是否包含 om_member_area 频道
     */
    fun containsOmMemberArea(list: MutableList<IChannelModel>?): Boolean {
        return list.orEmpty().firstOrNull { it.channelKey == "om_member_area" } != null
    }
}
