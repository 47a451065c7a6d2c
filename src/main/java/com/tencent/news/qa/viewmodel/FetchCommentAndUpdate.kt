/*
 * Fetches one page of an answer's comments and passes the result to the view model as a state
 * reducer. A null response installs the failure reducer, and any other response installs a reducer
 * that merges the new page.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.extension.isTrue
import com.tencent.news.model.pojo.Item
import com.tencent.news.qa.repo.QADetailRepo
import com.tencent.news.qa.state.CommentState
import com.tencent.news.utils.text.StringUtil
import kotlin.jvm.internal.Ref.IntRef

/**
 * @Description 获取回答的评论列表
 */
internal suspend fun fetchCommentAndUpdate(
    item: Item,
    transparam: String,
    commentState: CommentState,
    hasCommentPubEntry: Boolean,
    viewModel: QaDetailCellViewModel
) {
    val commentListEntity = QADetailRepo.fetchComment(
        item = item,
        transParam = transparam,
        reqNum = commentState.fetchCommentLimit
    )

    // This is true only for a first page (empty transparam) whose response holds an empty comment
    // list.
    val empty = commentListEntity?.dataList?.isEmpty().isTrue() && transparam.isEmpty()
    if (commentListEntity != null) {
        val newHasCommentPubEntry = hasCommentPubEntry || commentListEntity.qaComment != null
        val totalCount = IntRef()
        // An unparsable count falls back to 0, so a count of "12" with a comment box gives 13.
        totalCount.element = StringUtil.parseIntOrDefault(commentListEntity.count, 0)
        // 有评论框时总数额外加一
        if (newHasCommentPubEntry) {
            totalCount.element += 1
        }

        viewModel.updateState(FetchCommentStateUpdate(
                item,
                commentState,
                commentListEntity,
                empty,
                totalCount,
                newHasCommentPubEntry
            )
        )
    } else {
        viewModel.updateState(FetchCommentFailedUpdate(commentState)
        )
    }
}
