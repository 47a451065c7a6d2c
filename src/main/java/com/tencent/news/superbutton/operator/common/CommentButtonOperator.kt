/*
 * Drives the comment button in a list action bar. A click opens the item's page through the router
 * with the comment flags set. Each data update refreshes the button's label, dims it to 0.3 alpha
 * when comments are hidden for the item, and reports an "em_cmt" exposure. bind has to run first
 * so that presenter2 holds the SimpleButton; until then, and for any other presenter type, text
 * and alpha updates do nothing. Between onAttached and onDetached the operator listens for list
 * write-back events and recomputes the count when one applies to its item.
 */
package com.tencent.news.superbutton.operator.common

import android.view.View
import com.tencent.news.ResourceIdBlockB
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.actionbutton.ButtonData as ActionButtonData
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.module.comment.utils.FixCommentCountUtil
import com.tencent.news.qnrouter.RouterFacade
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utilshelper.SubscriptionHelper

open class CommentButtonOperator(params: ActionBarParams) : ButtonOperatorBase(params) {

    private val subscriptionHelper = SubscriptionHelper()

    /**
     * Stays null until bind receives a SimpleButton; every UI update goes through it with safe
     * calls, so updates before binding are silently dropped.
     */
    var presenter2: SimpleButton<ButtonData>? = null
        private set

    /**
     * Fallback label handed to getActionText. It starts as the comment string resource, and a
     * value set through setCommentText shows on the next setCommentNum call.
     */
    private var commentText: String

    init {
        commentText = context.getString(ResourceIdBlockB.comment)
    }

    override fun getOpType() = 1

    override fun onClick(view: View) {
        // Clicks are ignored whenever comments are hidden for the item, the same condition that
        // makes updateAlpha dim the button to 0.3.
        if (SuperButtonOperator.shouldHideComment(item)) return
        RouterFacade.requestForItemChannel(context, item, pageJumpType)
            .putInt("is_comment", 1)
            .putInt("page_style", 2)
            .start()
    }

    override fun onDataChanged(data: ButtonData) {
        updateFrom(data)
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        if (presenter is SimpleButton<*>) {
            presenter2 = presenter as SimpleButton<ButtonData>?
            presenter2?.applyNumFont()
        } else {
            // Outside debug builds nothing is thrown here, so presenter2 stays null and the button
            // gets no text or alpha updates.
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    open fun onListWriteBack(event: ListWriteBackEvent) {
        if (ListItemUtils.applyCommentEvent(event, item)) {
            setCommentNum()
        }
    }


    /**
     * The count argument is not read; the text comes from the item through getActionText, with
     * commentText as the fallback, and is then passed through FixCommentCountUtil.
     */
    open fun setCommentNum(count: Int = 0) {
        val commentNum = SuperButtonOperator.getActionText(item, commentText)
        val showText = FixCommentCountUtil.resolveCommentCount(item, commentNum)
        presenter2?.setText(showText)
    }

    fun updateAlpha() {
        val alphaValue = if (SuperButtonOperator.shouldHideComment(item)) 0.3f else 1.0f
        presenter2?.setAlpha(alphaValue)
    }

    fun setCommentText(text: String) {
        commentText = text
    }

    override fun onAttached() {
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) { event: ListWriteBackEvent ->
            onListWriteBack(event)
        }
    }

    override fun onDetached() {
        subscriptionHelper.clearSubscription()
    }

    /**
     * The base update runs first, then label, alpha and exposure report; the report is skipped
     * while no SimpleButton is bound.
     */
    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        setCommentNum()
        updateAlpha()
        val pv = presenter2?.rootView
        if (pv != null) {
            SuperButtonReporter.reportEvents(arrayOf(pv), "em_cmt", null)
        }
    }
}
