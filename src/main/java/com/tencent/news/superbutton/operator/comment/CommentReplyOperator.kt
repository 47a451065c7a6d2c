/*
 * Binds a reply button. bind keeps the presenter when it is a SimpleButton. Each data change sets
 * the label and reports an exposure event. A click asks the PublishNavigator service to open a
 * publish dialog built from the bound comment and item. If data arrives before bind,
 * replyPresenter is still null, so the label and the report are skipped.
 */
package com.tencent.news.superbutton.operator.comment

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.simple.SimpleButton
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.publish.api.PublishNavigator
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.utils.lang.ThrowableUtils

/**
 *
 * 评论回复按钮
 *
 */
class CommentReplyOperator(actionBar: ActionBarParams) : CommentActionOperator(actionBar) {

    @JvmField
    var replyPresenter: SimpleButton<ButtonData>? = null

    override fun bind(abtn: ButtonPresenter<ButtonData>, ui: ButtonView<ButtonData>) {
        super.bind(abtn, ui)
        // Only a SimpleButton is stored. Any other presenter type goes to
        // ThrowableUtils.rethrowIfDebug, and replyPresenter keeps its previous value.
        when (abtn) {
            is SimpleButton<ButtonData> -> {
                replyPresenter = abtn
                replyPresenter?.applyNumFont()
            }
            else -> {
                ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
            }
        }
    }

    override fun onDataChanged(item: ButtonData) {
        bindReplyButton(item)
    }

    /**
     * 跳转评论发布页
     */
    override fun onClick(v: View) {
        replyNewsComment()
    }

    /**
     * 设置回复按钮文案并上报曝光
     */
    private fun bindReplyButton(item: ButtonData) {
        // Runs the inherited data handling before the label and exposure report are applied.
        super.onDataChanged(item)
        replyPresenter?.setText("回复")
        replyPresenter?.rootView?.let {
            // The root view is the only reported object, under "em_cmt", with no extra parameters.
            SuperButtonReporter.reportEvents(arrayOf<Any>(it), "em_cmt", null)
        }
    }

    override fun getOpType(): Int {
        return 14
    }

    fun replyNewsComment() {
        // Services.get is only reached when PublishNavigator is an interface; otherwise the click
        // throws IllegalArgumentException.
        if (!PublishNavigator::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // With no implementation under "_default_impl_", the safe call skips the block and the
        // click does nothing.
        Services.get(PublishNavigator::class.java, "_default_impl_", null)?.apply {
            // extra is null when buildCommentIntent returns null, and openPublishDialog is still
            // called with it.
            val extra = buildCommentIntent(comment = getComment(), entrance = null, item = data?.item)?.extras
            openPublishDialog(getContext(), extra)
        }
    }
}
