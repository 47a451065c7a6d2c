/*
 * Turns an item's first label word and a guest's subscriber count into short tag texts, returning
 * an empty string instead of null when either is missing.
 */
package com.tencent.news.kkvideo.shortvideov2.view.focus

import com.tencent.news.extension.toPositveOrNull
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

fun getLabelText(item: Item): String =
    getFirstLabelWord(item)

fun getFirstLabelWord(item: Item): String =
    item.getLabelList()?.firstOrNull()?.word ?: ""

fun getFansText(info: GuestInfo): String =
    formatFansCount(info)

fun formatFansCount(info: GuestInfo): String {
    // A subCount that is absent, that does not parse as an Int, or that toPositveOrNull turns into
    // null yields an empty string, which FocusCardData filters out.
    return info.subCount?.toIntOrNull()?.toPositveOrNull()?.toInt()?.let { StringUtil.formatInt(it) + "粉丝" }.orEmpty()
}
