/*
 * Builds tip strings after a list refresh and for tab names, filling a format's placeholder with a
 * value looked up by channel or tab id.
 */
package com.tencent.news.ui.tab.utils

import com.tencent.news.newslist.entry.ListPageDelegateHolder
import com.tencent.news.submenu.navigation.BottomTabConfig

object TabUpdateTextHelper {

    /**
     * 更新成功之后 顶部的提示文案
     * 1. 没有返回更新数量 ==> 兜底"已更新到最新"
     * 2. 有具体的更新数量就正常显示
     */
    @JvmStatic
    fun formatUpdateTip(openText: String?, channel: String?): String {
        val count = ListPageDelegateHolder.getDelegate().getUpdateCount(channel)
        val text = if (count.isNullOrBlank()) {
            "已更新到最新"
        } else {
            // openText must be non-null whenever a count exists: for example, format "%s new" with
            // count "5" gives "5 new".
            String.format(openText!!, count)
        }
        return text
    }

    /**
     * 带页卡名的提示文案：format 中的一个 %s 换成 tabId 对应页卡的名字；找不到该页卡时为空
     */
    @JvmStatic
    fun formatTabText(format: String, tabId: String): String {
        val tabName = BottomTabConfig.getInstance().getTabName(tabId)
        return if (tabName.isNullOrBlank()) "" else String.format(format, tabName)
    }
}
