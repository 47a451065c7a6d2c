/*
 * Declares server-provided widget data: an optional channel widget, tag info and user info.
 */
package com.tencent.news.core.page.model

import com.tencent.news.core.list.model.GuestInfo2
import com.tencent.news.core.list.model.TagInfo2

/**
 * WidgetInfo(服务端返回新闻频道部件)
 */
interface WidgetInfo {
    fun getChannelWidget(): ChannelWidget?
    val tagInfo: TagInfo2?
    val userInfo: GuestInfo2?
}
