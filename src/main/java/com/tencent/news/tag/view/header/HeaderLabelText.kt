/*
 * Builds header label text for a tag item: either a type 0 or 1 label word, or a follower count
 * line.
 */
package com.tencent.news.tag.view.header

import com.tencent.news.model.pojo.Item
import com.tencent.news.utils.text.StringUtil

object HeaderLabelText {
    @JvmStatic
    fun getLabelWord(item: Item?) = item?.getLabelList()?.firstOrNull {
        it?.type == 1 || it?.type == 0
    }?.getWord()

    @JvmStatic
    fun getFollowerText(item: Item?): String? {
        var followers = item?.getLabelList()?.find {
            it?.getType() == 14
        }?.getWord()
        // Without a follower label, fall back to the tag's subscriber count
        if (followers.isNullOrEmpty()) {
            followers = item?.getTagInfoItem()?.subCount
        }
        // A blank formatted count yields null instead of a suffix with no number.
        val countStr = StringUtil.formatCount(followers).orEmpty()
        if (countStr.isBlank()) {
            return null
        }
        return "${countStr}人关注"
    }
}
