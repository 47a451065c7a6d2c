package com.tencent.news.newarch.sample

import android.view.View
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.newarch.CommentUiState
import com.tencent.news.newarch.data.CommentEntity

/**
 * 评论 cell 上的交互事件：由评论视图发给 effectProcessor，交给列表宿主或 cell 的 view model 处理。
 */
sealed class CommentEvent : CommentUiState {

    /** 点击整条评论 */
    class CellClick(val commentEntity: CommentEntity, val view: View) : CommentEvent()

    /** 长按整条评论 */
    class CellLongClick(val commentEntity: CommentEntity, val view: View) : CommentEvent()

    /** 点击评论正文 */
    class ContentClick(val commentEntity: CommentEntity?, val view: View) : CommentEvent()

    /** 长按评论正文 */
    class ContentLongClick(val commentEntity: CommentEntity?, val view: View) : CommentEvent()

    /** 点击收起区 */
    class FoldAreaClick(val commentEntity: CommentEntity?, val view: View) : CommentEvent()

    /** 点击更多（分享）按钮 */
    class MoreBtnClick(val commentEntity: CommentEntity?, val view: View) : CommentEvent()

    /** 点击回复按钮 */
    class ReplyBtnClick(val commentEntity: CommentEntity?) : CommentEvent()

    /** 点击回复按钮时打开回复：无回复时打开回复面板（toReplyPanel），有回复时打开评论详情（needReply） */
    class ShowReplyPanel(
        val commentEntity: CommentEntity?,
        val toReplyPanel: Boolean,
        val needReply: Boolean,
    ) : CommentEvent()

    /** 点击去原文 */
    class GotoArticleBtnClick(val commentEntity: CommentEntity?) : CommentEvent()

    /** 点赞 */
    class LikeClick(val commentEntity: CommentEntity) : CommentEvent()

    /** 点击用户头像或昵称 */
    class UserClick(val userInfo: GuestInfo?) : CommentEvent()

    /** 点击问答引导里的「写回答」入口 */
    class QaPubEntryClick(val item: Item?, val view: View) : CommentEvent()
}
