/*
 * Opens the reply editor for an existing answer. It passes the question title and id from page
 * state, along with the answer id and draft flag.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.api.QaReplyEditorApi
import com.tencent.news.qa.state.QaPageState
import com.tencent.news.qnrouter.service.Services

internal class EditAnswerStateAction(
    private val answerId: String,
    private val enableDraft: Boolean
) : (QaPageState) -> Unit {
    /**
     * Title and id come from the state argument, not from the view model.
     */
    override fun invoke(state: QaPageState) {
        // Throws IllegalArgumentException before any service lookup if QaReplyEditorApi is not an
        // interface.
        if (!QaReplyEditorApi::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // 编辑器服务不存在时不做处理
        Services.get(QaReplyEditorApi::class.java, "_default_impl_", null)?.gotoReplyEditor(
            state.questionState.title,
            state.questionState.id,
            answerId,
            enableDraft
        )
    }
}
