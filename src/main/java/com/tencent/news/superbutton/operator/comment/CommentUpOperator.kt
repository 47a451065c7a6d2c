/*
 * Drives a like button for a comment. bind keeps a LottiePlaceholder presenter. Each data change
 * redraws it from isAlreadyUp and getAgreeCount and reports an exposure carrying the isUp flag. A
 * click either sends a like request or, when the like animation is enabled, cancels an existing
 * like. The liked state is true if the comment itself or CommentUpDownStore says so for the
 * current user, while the shown count comes only from agree_count.
 */
package com.tencent.news.superbutton.operator.comment

import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.comment.api.CommentOperationApi
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.model.pojo.TNBaseModel
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.module.comment.utils.CommentActionHelper
import com.tencent.news.module.comment.utils.CommentLikeAnimations
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.shareprefrence.CommentUpDownStore
import com.tencent.news.superbutton.operator.applyLikeState
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil

/**
 *
 * 一个评论是否追顶，只需要有一个地方追顶了就可以了，追顶状态通过[CommentUpDownStore]和[Comment.isHadUp]来维护
 * 计数和状态是拆开的
 *
 */
class CommentUpOperator(actionBar: ActionBarParams) : CommentActionOperator(actionBar) {

    /**
     * isNumAddOne defaults to false. Only the like request callback passes true, asking
     * applyLikeState to show the count one higher.
     */
    fun refreshUpButton(isNumAddOne: Boolean = false) {
        upPresenter.applyLikeState(
            isNumAddOne,
            isAlreadyUp(),
            getAgreeCount()
        )
    }

    @JvmField
    var upPresenter: LottiePlaceholder<ButtonData>? = null

    /**
     * Set on every click that passes the network and null checks: true when a like is sent, false
     * otherwise.
     */
    @JvmField
    var isUp = false

    override fun getOpType(): Int {
        return 15
    }

    override fun bind(abtn: ButtonPresenter<ButtonData>, ui: ButtonView<ButtonData>) {
        super.bind(abtn, ui)

        when (abtn) {
            is LottiePlaceholder<ButtonData> -> {
                upPresenter = abtn
                upPresenter?.applyNumFont()
                upPresenter?.setSelectable(true)
            }
            else -> ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    override fun onClick(v: View) {
        doUpClick(getComment())
    }

    fun bindUpButton(item: ButtonData) {
        super.onDataChanged(item)
        refreshUpButton()
        upPresenter?.rootView?.let {
            // Params are built in a lambda, so is_up reflects isUp when the reporter invokes it,
            // not when the button is bound.
            SuperButtonReporter.reportEvents(arrayOf<Any>(it), "em_up", {
                buildReportParams()
            })
        }
    }

    private fun buildReportParams() = HashMap<String, String>().apply {
        this["is_up"] = if (isUp) "1" else "0"
    }

    override fun onDataChanged(item: ButtonData) {
        bindUpButton(item)
    }

    /**
     *
     * 获取追顶数量
     * 只从当前评论中
     *
     */
    fun getAgreeCount(): Int {
        // A missing comment passes null here, with 0 as the default.
        return StringUtil.parseIntOrDefault(getComment()?.agree_count, 0)
    }

    fun isAlreadyUp(): Boolean {
        val comment = getComment() ?: return false
        val userCacheKey = UserInfoManager.getUserInfo().getUserCacheKey()
        // Either source is enough. The store is keyed by comment ID, reply ID and the current
        // user's cache key, so a like recorded elsewhere still shows as liked.
        return comment.isHadUp() || CommentUpDownStore.isUpForUser(comment.commentID, comment.replyId, userCacheKey)
    }

    fun doUpClick(comment: Comment?) {
        // Offline clicks and a null comment return before isUp or any request changes.
        if (!checkNetworkAvailable()) return
        comment ?: return

        if (!isAlreadyUp()) {
            //追顶请求
            isUp = true
            CommentActionHelper.sendThumbRequest(comment, true, object : CommentOperationApi.CommentOperationCallback {
                override fun onResult(model: TNBaseModel?) {
                    // The callback redraws with the count bumped by one without inspecting model.
                    refreshUpButton(true)
                }
            })
        } else {
            //只有打开追顶动画开关的时候，还可取消点赞
            isUp = false
            // With the animation switch off, clicking an already liked comment only sets isUp to
            // false and sends nothing.
            if (CommentLikeAnimations.isLikeAnimEnabled()) {
                //发送取消点赞请求
                CommentLikeAnimations.cancelAgree(comment)
                refreshUpButton()
            }
        }
    }
}
