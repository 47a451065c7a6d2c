/*
 * In debug builds only, logs the tag names of a list as one comma-separated line, and null tags
 * print as null.
 */
package com.tencent.news.tag.follow

import com.tencent.news.model.pojo.tag.TagInfoItem
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.LogUtils

fun logTagNames(tagItems: List<TagInfoItem?>?, title: String) {
    if (AppUtil.isDebugMode()) {
        val sb = StringBuilder()
        tagItems?.forEach { tag ->
            sb.append(tag?.name)
            sb.append(",")
        }
        LogUtils.logInfo("following tag", "$title: $sb")
    }
}
