/*
 * Drives the comment button of a Weibo list item. bind keeps the presenter as a SimpleButton, and
 * each updateFrom then refreshes its text, accessibility description and alpha from item before
 * reporting the view. Between onAttached and onDetached it listens for ListWriteBackEvent, so
 * comment changes made elsewhere rewrite the text. Clicks go to the list item's divider provider
 * unless comments are hidden, in which case only a tip is shown.
 */
package com.tencent.news.superbutton.operator.weibo

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.listitem.ActionForbidLogger
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.WeiBoTipUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 微博的评论 Operator
 */
open class WeiboCommentOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {

    override fun getOpType(): Int = 1

    /**
     * True only when the comment text is exactly "抢沙发" and ItemClassifier also allows it for this
     * item; the flag is passed to onItemClick on every forwarded click.
     */
    private val isGrabSofa: Boolean
        get() = SuperButtonOperator.getCommentText(item) == "抢沙发" &&
                ItemClassifier.supportsGrabSofa(item)

    private var simpleButton: SimpleButton<ButtonData>? = null

    private val subscriptionHelper = SubscriptionHelper()

    override fun onClick(v: View) {
        // With comments hidden, the click never reaches the list: the audit toast wins if it
        // shows, otherwise the blocked tip is attempted.
        if (SuperButtonOperator.shouldHideComment(item)) {
            if (WeiBoTipUtils.showAuditTipToast(item, getOpType())) {
                return
            }

            WeiBoTipUtils.showWeiBoTipIfBlocked(item)
            return
        }

        // 统一触发列表评论点击
        val i = findListItem() ?: return
        // The click is dropped silently when there is no list item or no divider provider.
        val provider = i.dividerProvider ?: return
        // beforeCommentClick runs before the provider handles the click, so the list item can
        // prepare first.
        findListItem()?.beforeCommentClick()
        provider.onItemClick(null, item, "", index, isGrabSofa)
    }

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        // Any other presenter type throws only in debug builds; otherwise simpleButton stays null
        // and every later text and alpha update becomes a no-op.
        if (presenter is SimpleButton<*>) {
            simpleButton = presenter as SimpleButton<ButtonData>
            simpleButton?.applyNumFont()
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    private fun updateText() {
        val nText = SuperButtonOperator.getCommentText(item)
        simpleButton?.setText(nText)

        val description = WeiboTextFormatter.formatGrabSofaText(nText)
        simpleButton?.setContentDescription(description)
    }

    private fun updateAlpha() {
        val shouldHideComment = SuperButtonOperator.shouldHideComment(item)

        // Hidden comments dim the button to 0.3 and log the switch; visible comments get full
        // opacity 1.
        val alpha: Float = if (shouldHideComment) {
            ActionForbidLogger.logCommentSwitch(item, "WeiboCommentOperator")
            0.3F
        } else {
            1F
        }

        simpleButton?.setAlpha(alpha)
    }

    override fun onAttached() {
        super.onAttached()
        // The subscription exists only while attached; onDetached clears it, so detached buttons
        // get no write-back updates.
        subscriptionHelper.subscribe(ListWriteBackEvent::class.java) {
            onListWriteBack(this, it)
        }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    override fun updateFrom(info: ButtonData) {
        super.updateFrom(info)
        updateText()
        updateAlpha()

        simpleButton?.rootView?.let { SuperButtonReporter.reportEvents(arrayOf(it), "em_cmt", null) }
    }

    companion object {
        private fun onListWriteBack(operator: WeiboCommentOperator, event: ListWriteBackEvent) {
            // Only the text is refreshed on write-back; alpha and reporting wait for the next
            // updateFrom.
            if (ListItemUtils.applyCommentEvent(event, operator.item)) {
                operator.updateText()
            }
        }

    }
}
