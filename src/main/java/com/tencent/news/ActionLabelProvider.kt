/*
 * Maps numeric action ids to short Chinese labels in one static lookup. Ids 9 and 20 read their
 * label from string resources, and any id not listed gives null.
 */
package com.tencent.news

import com.tencent.news.utils.AppUtil
import com.tencent.news.res.ResourceIdTable

object ActionLabelProvider {

    @JvmStatic
    fun getActionLabel(actionId: Int): String? {
        // Several ids share a label: 4, 5, 16 and 36 all return the same share text, and 8 and 30
        // both return the like text.
        return when (actionId) {
            1 -> "评论"
            2 -> "推"
            9 -> AppUtil.getString5(ResourceIdTable.shareToQq)
            20 -> AppUtil.getString5(ResourceIdTable.shareToQzone)
            3 -> "分享到微信"
            17 -> "分享到朋友圈"
            4, 5, 16 -> "分享"
            14 -> "回复评论"
            15 -> "评论点赞"
            12 -> "海报分享"
            6 -> "畅听新闻"
            8, 30 -> "赞"
            36 -> "分享"
            11, 35 -> "收藏"
            34 -> "专栏目录"
            else -> null
        }
    }
}
