/*
 * Translates known tab ids to their extension tab ids, so tab3 gives tab_ext4, and returns any
 * other id unchanged.
 */
package com.tencent.news.qnchannel.model

import com.tencent.news.qnchannel.api.ChannelTabId

object TabIdMapper {

    /**
     * The numbering does not follow tab order: tab_middle takes tab_ext3, while tab3 and tab4 take
     * tab_ext4 and tab_ext5.
     */
    @ChannelTabId
    fun toExtTabId(@ChannelTabId tabId: String): String = when (tabId) {
        "normal_channels" -> "tab_ext1"
        "tab2" -> "tab_ext2"
        "tab3" -> "tab_ext4"
        "tab4" -> "tab_ext5"
        "tab_middle" -> "tab_ext3"
        /**
         * 左侧
         */
        "left_channels" -> "left_ext"
        /**
         * 左上按钮
         */
        "left_top_channels" -> "left_top_ext"
        /**
         * 右上按钮一
         */
        "right_top_channels1" -> "right_top1_ext"
        /**
         * 右上按钮二
         */
        "right_top_channels2" -> "right_top2_ext"
        else -> tabId
    }
}
