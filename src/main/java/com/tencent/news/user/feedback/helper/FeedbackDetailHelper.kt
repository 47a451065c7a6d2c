/*
 * Lets a detail page switch off the in-page feedback survey for one article, driven by a flag in
 * that article's extra info map.
 */
package com.tencent.news.user.feedback.helper

import android.text.TextUtils
import com.tencent.news.extension.isTrue
import com.tencent.news.user.feedback.FeedbackCellDecider

/**
 * detail 版面的反馈问卷辅助操作
 */
object FeedbackDetailHelper {

    /**
     * 禁用详情页内的问卷
     */
    @JvmStatic
    fun disableDetailInsert(articleId: String?, extInfo: HashMap<String, String>?) {
        if (articleId.isNullOrBlank()) {
            return
        }
        if (extInfo == null) {
            return
        }

        // Only the exact string "1" disables the survey; a missing key or any other value leaves
        // the decider maps untouched.
        if (TextUtils.equals(extInfo["FeedbackDetailDisableInsert"], "1").isTrue()) {
            FeedbackCellDecider.shownByItemId[articleId] = false
            FeedbackCellDecider.reasonByItemId[articleId] = "survey_stop_content"
        }
    }
}
