/*
 * Drives the comment button of a video action bar. It shows the comment count and dims the button
 * for items whose comments are hidden or not interactive. A click sets clicked, which isExpanded
 * reports; collapse binds the cell's detail and clears the flag, so the flag stays true only when
 * the cell's detail pre-handling took the click. While attached, it listens for list write-back
 * events and refreshes the count when one applies to this item.
 */
package com.tencent.news.superbutton.operator.video

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.StyleableButton
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.isTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.module.comment.utils.CommentVisibility
import com.tencent.news.module.comment.view.CommentFontHelper
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper
import com.tencent.news.video.list.cell.CollapsibleSubList

/**
 * 视频评论按钮
 */
open class VideoCommentOperator(
    params: ActionBarParams,
    private val commentButton: StyleableButton<ButtonData>
) : BaseVideoOperator(params), CollapsibleSubList {

    /**
     * 是否已点击，用于控制展开收起
     */
    private var clicked = false

    /**
     * Holds the write-back subscription made in onAttached; onDetached clears it, so events stop
     * arriving once the view is detached.
     */
    private val subscriptionHelper = SubscriptionHelper()

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        commentButton.applyNumFont()
    }

    override fun getOpType(): Int = 1

    override fun performClickAction(v: View) {
        // The flag is set before pre-handling so isExpanded is true if the cell takes the click;
        // if the cell does not take it, collapse clears the flag again right away.
        clicked = true
        if (!handleVideoCellAction(preDeal = true)) collapse()
    }

    override fun collapse() {
        getVideoCell()?.bindDetail(item, index, pageJumpType, footerText)
        clicked = false
    }

    override fun isExpanded() = clicked

    override fun onAttached() {
        super.onAttached()
        // A new subscription is made on every attach, and the matching onDetached clears it, which
        // keeps handlers from piling up over repeated attach and detach.
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { e: ListWriteBackEvent ->
            if (ListItemUtils.applyCommentEvent(e, item)) updateCommentUi()
        }
    }

    override fun onDetached() {
        super.onDetached()
        clicked = false
        subscriptionHelper.clearSubscription()
    }

    override fun updateFrom(buttonData: ButtonData) {
        super.updateFrom(buttonData)
        updateCommentUi()
        commentButton.rootView?.let {
            ElementReporter.ElementReporterBuilder()
                .setElementWithId(it, "em_cmt")
                .report()
        }
    }

    fun updateCommentUi() {
        // The count is read once and decides the colors, icon font, accessibility text and label
        // below.
        val num = ItemStaticMethod.getVideoCommentNum(item)
        commentButton.setTextColorRes(CommentFontHelper.getMargin(num))
        commentButton.setIconColorRes(CommentFontHelper.getSmallFontSize(num))
        commentButton.setIconFontRes(CommentFontHelper.getMediumFontSize(num))
        commentButton.setContentDescription("${num}评论")
        // A count of zero or less shows the plain label instead of a number.
        if (num > 0) {
            commentButton.setText(StringUtil.formatLongCount(num.toLong()))
        } else {
            commentButton.setText("评论")
        }

        val hideCommentList = CommentVisibility.shouldHideComment(item)
        // The button is dimmed to 0.3 if any one of the four conditions holds; a null item's
        // isAnswer counts as false.
        val alpha = if (ListItemUtils.isWeiboNonInteraction(item) || ListItemUtils.isVirtualCommentWeibo(item) || item?.isAnswer().isTrue() || hideCommentList) {
            0.3f
        } else 1.0f
        commentButton.setAlpha(alpha)
    }
}
