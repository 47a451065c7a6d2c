/*
 * Holds one shared helper for detail pages: it moves accessibility focus to the first list item's
 * focus view and checks whether a URL marks the page as opened by jsapi.
 */
package com.tencent.news.kkvideo.detail.utils

import android.view.View
import android.view.ViewGroup
import com.tencent.news.utils.other.sendFocusEventDelayed
import com.tencent.news.utils.text.StringUtil

public class DetailViewHelper {
    companion object {
        @JvmField
        val instance: DetailViewHelper = DetailViewHelper()
    }


    /**
     * 将无障碍焦点移到列表第一个item
     */
    fun clickFirstChildView(recyclerView: ViewGroup) {
        // Any failure, such as a missing container, a failed cast or an empty list, is caught and
        // only printed, so focus stays where it was.
        try {
            val listView = recyclerView.findViewById<View>(com.tencent.news.news.list.R.id.listview_container) as ViewGroup
            val item = listView.getChildAt(0)
            val clickView = item.findViewById<View>(com.tencent.news.res.R.id.item_focus_view)
            sendFocusEventDelayed(clickView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断页面是否由jsapi 打开
     */
    fun isJumpFromJsApi(url: String?): Boolean {
        // Only the exact value "1" gives true.
        return StringUtil.getQueryParam(url, "isJumpFromJsApi") == "1"
    }
}
