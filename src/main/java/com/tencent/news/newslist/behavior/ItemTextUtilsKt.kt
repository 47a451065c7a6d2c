/*
 * Turns the play count that ListItemUtils reports for an item into text.
 */
package com.tencent.news.newslist.behavior

import com.tencent.news.model.pojo.Item
import com.tencent.news.ui.listitem.ListItemUtils

fun Item?.describeItem(): String {
    return ListItemUtils.getVideoPlayCount(this).toString()
}
