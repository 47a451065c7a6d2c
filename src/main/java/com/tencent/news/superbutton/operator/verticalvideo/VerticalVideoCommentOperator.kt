/*
 * Drives the comment button under vertical short videos. bind keeps the SimpleButton presenter so
 * later updates can set its text and alpha. updateFrom attaches or detaches the view through the
 * action bar listener, then refreshes the label and alpha from the current item. While the
 * operator is attached, it listens for list write-back events and relabels when an event applies
 * to its item; onDetached clears that subscription. A click just runs the callback from the button
 * context's operator.
 */
package com.tencent.news.superbutton.operator.verticalvideo

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.extension.isTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.superbutton.factory.ButtonOperators
import com.tencent.news.superbutton.operator.ShareOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 竖屏短视频评论按钮
 */
class VerticalVideoCommentOperator(actionBar: ActionBarParams) : ShareOperatorBase(actionBar) {

    /**
     * Holds the write-back subscription opened in onAttached and cleared in onDetached, so both
     * must stay paired.
     */
    private val subscriptionHelper = SubscriptionHelper()

    private var commentPresenter: SimpleButton<ButtonData>? = null

    override fun onClick(view: View) {
        // The click does nothing when the button context yields no operator or the operator has no
        // callback.
        val callback = ButtonOperators.asOperator(buttonContext)?.getCallback() ?: return
        callback.execute()
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, button: ButtonView<ButtonData>) {
        super.bind(presenter, button)

        // A presenter of another type leaves commentPresenter null, which turns updateCommentText
        // and updateAlpha into no-ops.
        if (presenter is SimpleButton<ButtonData>) {
            commentPresenter = presenter
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }

        // The comment exposure report fires on every bind, whatever the presenter type.
        SuperButtonReporter.reportComment(presenter.rootView)
    }

    override fun onAttached() {
        super.onAttached()

        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { onWriteBack(this, it) }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    fun updateCommentText() {
        val commentText = SuperButtonOperator.getActionText(item, "评论")

        commentPresenter?.setText(commentText)
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)

        // Advert items detach the button and all other items attach it.
        val attach = !item?.isAdvert().isTrue()

        view?.apply {
            if (attach) actionBar.superButtonListener?.attachButton(this) else actionBar.superButtonListener?.detachButton(this)
        }

        updateCommentText()

        updateAlpha()
    }

    fun updateAlpha() {
        // Items for which shouldHideComment is true are dimmed to 0.3 rather than detached, so the
        // button keeps its place in the bar.
        val alpha = if (SuperButtonOperator.shouldHideComment(item)) 0.3f else 1.0f

        commentPresenter?.setAlpha(alpha)
    }

    override fun getOpType() = 1

    companion object {
        fun onWriteBack(c: VerticalVideoCommentOperator, event: ListWriteBackEvent) {
            // The operator only relabels when applyCommentEvent reports that the event changed
            // this item.
            if (ListItemUtils.applyCommentEvent(event, c.item)) c.updateCommentText()
        }
    }
}
