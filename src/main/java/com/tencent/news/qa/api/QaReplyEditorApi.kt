/*
 * Entry points to the answer page and the reply editor; the editor call's defaults let callers
 * pass only the title and question id.
 */
package com.tencent.news.qa.api

import android.content.Context
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.search.UgcIdentity
import com.tencent.news.qnrouter.annotation.Api

@Api
interface QaReplyEditorApi {
    /**
     * 打开answer回答页面
     *
     * @param context 上下文
     * @param item feedItem
     */
    fun openAnswerPage(context: Context, item: Item)

    /**
     * 跳转回答编辑页
     */
    fun gotoReplyEditor(questionTitle: String, questionId: String, answerId: String = "", enableDraft: Boolean = false, identity: UgcIdentity? = null, source: String = "")
}
