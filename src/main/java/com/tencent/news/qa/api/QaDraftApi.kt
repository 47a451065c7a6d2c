/*
 * Stores a question-answer draft, clears it, and tries to show its tips, reporting the outcome
 * through a callback.
 */
package com.tencent.news.qa.api

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

/**
 * QA评论草稿接口
 *
 */
@Api
interface QaDraftApi {
    fun tryShowDraftTips(context: Context, container: ViewGroup, channelKey: String, action: (Boolean) -> Unit)
    fun clearDraft()
    fun saveDraft(questionId: String, content: String, answerId: String)
}
