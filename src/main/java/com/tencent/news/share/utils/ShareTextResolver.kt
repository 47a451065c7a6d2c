/*
 * Picks the share-type label: a special string for a fixed set of article type codes, and the
 * default string otherwise.
 */
package com.tencent.news.share.utils

import com.tencent.news.biz.share.ShareStringRes
import com.tencent.news.share.model.ShareData
import com.tencent.news.utils.AppUtil

/**
 * 分享文本解析工具
 */
object ShareTextResolver {

    fun getShareTypeText(shareData: ShareData?): String {
        return if (isSpecialArticleType(shareData)) {
            AppUtil.getString(ShareStringRes.specialArticleTypeText)
        } else {
            AppUtil.getString(ShareStringRes.defaultTypeText)
        }
    }

    fun isSpecialArticleType(shareData: ShareData?): Boolean {
        // A null data, item or articletype maps to "", which is not listed, so the default text is
        // used.
        return when (shareData?.newsItem?.articletype ?: "") {
            "0", "1", "4", "101", "118", "224", "232", "233" -> true
            else -> false
        }
    }
}
