/*
 * Routes a ShareAnswer event: shares not from the title bar open the comment layer, and title-bar
 * shares go to shareAnswer.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.base.model.BaseModel
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.state.QaCellState

internal class ShareAnswerHandler(private val viewModel: QaDetailCellViewModel, private val intent: BaseModel) : (QaCellState) -> Unit {
    override fun invoke(state: QaCellState) {
        if ((intent as QaPageEvent.ShareAnswer).shareFromTitleBar.not()) {
            viewModel.showCommentLayer(intent.pageViewModel, intent.view)
        } else if (state.isScrollAtPosition()) {
            viewModel.shareAnswer(intent.pageViewModel, intent.view, 192)
        }
    }
}
