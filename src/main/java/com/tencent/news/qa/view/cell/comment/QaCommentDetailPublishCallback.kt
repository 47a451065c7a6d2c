/*
 * Keeps the QA detail cell's comment list in step with comment actions: a virtual comment after
 * publishing, pinning or unpinning, and deleting. Each action launches a coroutine in the view
 * model's scope, awaits the current state and copies its comment list. It edits the copy and
 * dispatches QaPageEvent.UpdateCommentList with a copied comment state. Entries are matched by
 * replyId through StringUtil.isSameOrBothEmpty, and the last match in the list wins. Which ids the
 * listener accepts is decided by the textFilter passed in.
 */
package com.tencent.news.qa.view.cell.comment

import com.tencent.news.extension.isFalse
import com.tencent.news.model.pojo.Item
import com.tencent.news.module.comment.manager.SimpleCommentListener
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.data.toCommentEntityWithStatus
import com.tencent.news.qa.model.QaPageEvent
import com.tencent.news.qa.viewmodel.QaDetailCellViewModel
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.text.StringUtil

import kotlinx.coroutines.launch

/**
 * The viewModel supplies both the coroutine scope and the state to edit; textFilter alone answers
 * acceptsId.
 */
internal class QaCommentDetailPublishCallback(
    val viewModel: QaDetailCellViewModel,
    private val textFilter: (String) -> Boolean
) : SimpleCommentListener() {

    /**
     * The base listener runs first, and the list changes only when addVirtual is true.
     */
    override fun onCommentsLoaded(comments: Array<out Comment>?, addVirtual: Boolean) {
        super.onCommentsLoaded(comments, addVirtual)
        // 添加虚拟
        if (addVirtual) {
            addVirtualComment(comments)
        }
    }

    // The comment listener in this tree has no pin callback; callers that pin a comment call this.
    fun onMakeTopComment(item: Item?, comment: Comment?, isMakeTop: Boolean) {
        // Without both objects there is nothing to match or flag, so no coroutine is started.
        if (comment == null || item == null) {
            return
        }

        viewModel.viewModelScope.launch() {
            val oldCommentState = viewModel.awaitState().commentState
            // 更新数据
            val newComments = mutableListOf<CommentEntity>().also { it.addAll(oldCommentState.commentList ?: emptyList()) }
            var replaceComment: CommentEntity? = null
            // Stays 0 when nothing matches, but it is read only when replaceComment was found.
            var commentIndex = 0
            newComments.forEachIndexed { index, commentEntity ->
                if (StringUtil.isSameOrBothEmpty(commentEntity.replyId, comment.replyId)) {
                    replaceComment = commentEntity
                    commentIndex = index
                }
            }
            replaceComment?.let {
                if (isMakeTop) {
                    // 置顶
                    newComments.removeAt(commentIndex)
                    // Pinning moves the match to the front and sets the flag on its Comment
                    // object, which the old list also holds; for example, pinning C in [A, B, C]
                    // gives [C, A, B].
                    newComments.add(0, it.also { entity -> entity.comment?.isTopComment = true })
                } else {
                    // 取消置顶
                    newComments[commentIndex] = it.also { entity -> entity.comment?.isTopComment = false }
                }
            }

            val newCommentState = oldCommentState.copy(commentList = newComments.toList())
            viewModel.dispatch(QaPageEvent.UpdateCommentList(newCommentState))
        }
    }

    // The comment listener in this tree has no delete callback; callers that delete a comment call this.
    fun onDelete(deletedComment: Comment?, needRefreshTopOrHot: Boolean) {
        viewModel.viewModelScope.launch() {
            val oldCommentState = viewModel.awaitState().commentState
            // 更新数据
            val newComments = mutableListOf<CommentEntity>().also { it.addAll(oldCommentState.commentList) }
            var replaceComment: CommentEntity? = null
            newComments.forEachIndexed { _, commentEntity ->
                if (StringUtil.isSameOrBothEmpty(commentEntity.replyId, deletedComment?.replyId)) {
                    replaceComment = commentEntity
                }
            }
            replaceComment?.let {
                newComments.remove(it)
            }

            // The count is parsed and then lowered by one, so "5" becomes 4; a total that cannot
            // be parsed falls back to 1 and ends at 0.
            val commentCount = StringUtil.parseIntOrDefault(oldCommentState.totalCount, 1) - 1
            val commentList = newComments.toList()
            val newCommentState = oldCommentState.copy(
                totalCount = commentCount.toString(),
                commentList = commentList,
                // 1: empty, 0: has comments
                commentListState = if (commentList.isEmpty() && oldCommentState.hasNext.isFalse()) {
                    1
                } else {
                    0
                }
            )

            viewModel.dispatch(QaPageEvent.UpdateCommentList(newCommentState))
        }
    }

    override fun acceptsId(text: String?): Boolean {
        // A null id is passed to the filter as an empty string.
        return textFilter.invoke(text ?: "")
    }

    /**
     * 添加评论
     */
    private fun addVirtualComment(virtualComment: Array<out Comment>?) {
        // A null or empty array returns before any state is read.
        if (CollectionUtils.isEmptyArray(virtualComment)) {
            return
        }
        viewModel.viewModelScope.launch() {
            val oldCommentState = viewModel.awaitState().commentState
            // 更新数据
            val newComments = mutableListOf<CommentEntity>().also { it.addAll(oldCommentState.commentList) }
            var commentCount = StringUtil.parseIntOrDefault(oldCommentState.totalCount, 0)

            virtualComment?.let {
                // More than one comment means a reply. The second element's baseReplyId finds the
                // parent entry, and only that entry's replyNum grows; totalCount is left
                // unchanged.
                if (it.size > 1) {
                    var replaceComment: CommentEntity? = null
                    var commentIndex = 0
                    // 回复别人
                    val otherComment = it[1]
                    newComments.forEachIndexed { index, commentEntity ->
                        if (StringUtil.isSameOrBothEmpty(commentEntity.replyId, otherComment.baseReplyId)) {
                            replaceComment = commentEntity
                            commentIndex = index
                        }
                    }

                    // 回复数 + 1
                    replaceComment?.let {
                        // copy builds a new entity, so a parent with replyNum null or 2 is stored
                        // with 1 or 3.
                        newComments[commentIndex] = it.copy(replyNum = (it.replyNum ?: 0) + 1)
                    }
                } else {
                    // A single comment is a new top-level one. It goes to the front and raises the
                    // count, so "3" becomes 4, or 1 when the total cannot be parsed.
                    newComments.add(0, it[0].toCommentEntityWithStatus())
                    commentCount += 1
                }

                val commentList = newComments.toList()
                val newCommentState = oldCommentState.copy(
                    totalCount = commentCount.toString(),
                    commentList = commentList,
                    // 1: empty, 0: has comments
                    commentListState = if (commentList.isEmpty()) {
                        1
                    } else {
                        0
                    }
                )

                viewModel.dispatch(QaPageEvent.UpdateCommentList(newCommentState))
            }
        }
    }
}
