/*
 * Holds one comment cell's CommentEntity, pushes each new value to the callback given at
 * construction, and routes UI events to lazily built helpers for forwarding, sharing, liking,
 * article routing, guest pages and answer writing. The constructor registers a listener with the
 * CommentController singleton. That listener drops like and thumb-down notices whose id differs
 * from the entity's replyId. For the rest it sends an updated copy of the entity to the callback
 * and leaves the stored entity unchanged.
 */
package com.tencent.news.newarch.cell

import android.content.Context
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.isTrue
import com.tencent.news.module.comment.manager.CommentController
import com.tencent.news.module.comment.manager.CommentListenerNotifier
import com.tencent.news.module.comment.manager.SimpleCommentListener
import com.tencent.news.newarch.CommentRepo
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity
import com.tencent.news.newarch.sample.CommentEvent
import com.tencent.news.newarch.usecase.CommentActionUseCase
import com.tencent.news.newarch.usecase.CommentShareHelper
import com.tencent.news.newarch.usecase.ForwardCommentUseCase
import com.tencent.news.newarch.usecase.QnRouteJumper
import com.tencent.news.newarch.usecase.Scene
import com.tencent.news.qa.usecase.PubAnswerUseCase
import com.tencent.news.user.GuestCommentRouter
import com.tencent.news.utils.text.StringUtil

class CommentCellViewModel {

    /**
     * Each helper is built on first use only, so a cell that never receives a given event never
     * creates its helper.
     */
    private val shareUseCase by lazy {
        CommentShareHelper()
    }
    private val replyUseCase by lazy {
        ForwardCommentUseCase()
    }
    private val upUseCase by lazy {
        CommentActionUseCase(CommentRepo())
    }
    private val toArticleUseCase by lazy {
        QnRouteJumper()
    }
    private val toGuestUseCase by lazy {
        GuestCommentRouter()
    }
    private val pubAnswerUseCase by lazy {
        PubAnswerUseCase()
    }


    /**
     * The handlers read entity and entityCallback only when called, so they see whatever values
     * those fields hold at notification time.
     */
    private val listener = object : SimpleCommentListener(){
        override fun onUpComment(commentId: String?, upCount: String?) {
            entity?.let {
                if(!StringUtil.isSameOrBothEmpty(commentId, it.replyId)){
                    return
                }
                // For example, hasUp true with upCount "0" shows 1, while hasUp false with an
                // unparsable upCount shows 0.
                val up = it.hasUp().isTrue()
                val upNum = StringUtil.parseLongSafe(upCount, 0L)
                // 已点赞但服务端返回的数量为 0 时至少显示 1
                entityCallback.invoke(it.copy(
                    upCount = if (up && upNum == 0L) 1 else upNum
                ))
            }
        }

        override fun onThumbDownComment(commentId: String?, down: Boolean) {
            entity?.let {
                if(!StringUtil.isSameOrBothEmpty(commentId, it.replyId)){
                    return
                }
                // Only the callback receives the copy; the stored entity keeps its old isDislike.
                entityCallback.invoke(it.copy(
                    isDislike = down
                ))
            }
            // Because let is inline, a mismatched id has already returned above, so only matching
            // ids or a null entity reach this re-broadcast.
            CommentListenerNotifier.notifyThumbDownComment(this, commentId, down)
            return
        }

        // This matches against entity.commentId, while the handlers above match replyId; two null
        // or empty ids count as a match.
        override fun acceptsId(id: String?): Boolean = StringUtil.isSameOrBothEmpty(id, entity?.commentId)

    }


    var context: Context
    var entityCallback: (CommentEntity?)->Unit

    var sourceId: String = ""

    /**
     * The setter fires the callback on every assignment, including null and an unchanged value.
     */
    var entity: CommentEntity? = null
        set(value) {
            field = value
            entityCallback.invoke(value)
        }
    constructor(context: Context, callback: (CommentEntity?)->Unit) {
        this.context = context
        this.entityCallback = callback
        // Registration happens once for each instance, so every cell view model adds its own
        // listener.
        CommentController.getInstance().addCommentListener(listener)
    }

    /**
     * Event types that are not listed fall through and do nothing. CellLongClick and MoreBtnClick
     * share the entity carried by the event, while ContentLongClick and FoldAreaClick share the
     * stored one.
     */
    fun handleEvent(event: CommentUiState) {
        when {
            event is CommentEvent.CellClick -> {
                replyUseCase.forwardComment(context, entity, sourceId)
            }
            event is CommentEvent.QaPubEntryClick-> {
                pubAnswerUseCase.onWriteAnswerClick(event.view, event.item, false)
            }
            event is CommentEvent.ContentClick -> {
                replyUseCase.forwardComment(context, entity, sourceId)
            }
            event is CommentEvent.ReplyBtnClick -> {
                // 回复按钮点击事件
                replyUseCase.forwardComment(context, entity, sourceId)
            }
            event is CommentEvent.CellLongClick -> {
                // 长按事件
                shareUseCase.share(event.commentEntity, event.view)
            }
            event is CommentEvent.ContentLongClick -> {
                // 内容长按事件
                shareUseCase.share(entity, event.view)
            }
            event is CommentEvent.MoreBtnClick -> {
                // 点击了分享按钮
                shareUseCase.share(event.commentEntity,event.view)
            }
            event is CommentEvent.GotoArticleBtnClick -> {
                // A null entity or a null articleId opens the route with an empty string.
                val articleId = entity?.articleId ?: ""
                toArticleUseCase.openRoute(context, articleId , sourceId)
            }
            event is CommentEvent.LikeClick -> {
                upUseCase.onSceneAction(entity, context, Scene.EVENT)
            }
            event is CommentEvent.UserClick -> {
                toGuestUseCase.openComment(entity?.userInfo,sourceId,context)
            }
            //收起区点击事件
            event is CommentEvent.FoldAreaClick -> {
                shareUseCase.share(entity, event.view)
            }
        }
    }
}
