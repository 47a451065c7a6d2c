/*
 * Drives a like button on list items whose presenter is a Lottie placeholder. A click passes
 * special-item and network checks, then goes to the default ThumbUpInterceptor service with
 * toggleZan as its callback. toggleZan either undoes the like through resetZanState or likes
 * through doZan, and both paths end in updateZanLottie, which works out the before and after
 * labels and the animation state. While attached, the operator listens for ListWriteBackEvent code
 * 16 to sync the count and liked flag. bind must capture the presenter first, because until then
 * every lottiePresenter call is skipped.
 */
package com.tencent.news.superbutton.operator.weibo

import android.animation.Animator
import android.view.View
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.actionbutton.lottieplaceholder.realLottieView
import com.tencent.news.extension.isFalse
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.module.comment.utils.CommentLikeAnimations
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.oauth.UserInfoManager
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.shareprefrence.UpCanceledHelper
import com.tencent.news.superbutton.bindLottieAnimation
import com.tencent.news.superbutton.factory.SuperButtonOperators
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.topic.api.TopicItemActions
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.listitem.ActionForbidLogger
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.WeiBoTipUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 点赞按钮operator
 */
open class WeiboZanOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {

    /**
     * Created in init, subscribed in onAttached and cleared in onDetached, so a detached operator
     * no longer reacts to write-back events.
     */
    private lateinit var subscriptionHelper: SubscriptionHelper

    /**
     * Set only in bind when the presenter is a LottiePlaceholder; while null, every UI update
     * below is silently skipped through ?.
     */
    private var lottiePresenter: LottiePlaceholder<ButtonData>? = null

    init {
        subscriptionHelper = SubscriptionHelper()
    }

    /**
     * Passed to the audit tip check in onClick.
     */
    override fun getOpType(): Int {
        return 8
    }

    override fun onClick(v: View) {
        // Special items cannot be liked: show the audit toast, and only if that toast is not shown
        // fall back to the blocked tip.
        if (SuperButtonOperator.isSpecialItem(item)) {
            if (!WeiBoTipUtils.showAuditTipToast(item, getOpType())) {
                WeiBoTipUtils.showWeiBoTipIfBlocked(item)
            }
            return
        }

        if (!com.tencent.news.network.checkNetworkAvailable()) {
            return
        }

        // Guards the Services lookup so that it is keyed by an interface type; otherwise it
        // throws.
        if (!ThumbUpInterceptor::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // If no default implementation is registered, the click does nothing.
        Services.get(ThumbUpInterceptor::class.java, "_default_impl_", null)?.thumbUp(context, v) {
            toggleZan()
        }
    }

    /**
     * 取消赞
     */
    protected fun resetZanState() {
        // Clears the animation before resetZanLottie redraws the label in the not-played state.
        lottiePresenter?.reset()
        resetZanLottie()
        ListItemUtils.addLikeRecord(item)
        // Comment items with a first comment and cancel enabled are undone only through
        // cancelAgree, and only if the like animation is enabled; every other case decrements the
        // agree count instead.
        if (item?.isCommentWeiBo == true && item?.firstComment != null && !UpCanceledHelper.isUpCancelDisabled()) {
            if (CommentLikeAnimations.isLikeAnimEnabled()) {
                CommentLikeAnimations.cancelAgree(item?.firstComment)
            }
        } else {
            CommentLikeAnimations.decrementAgreeCount(item)
        }

        ListItemUtils.dispatchCommentUpdate(item, "", false)
    }

    /**
     * 更新点赞按钮的透明度
     */
    fun updateAlpha() {
        // Special items are dimmed to 0.3 and logged; all others stay fully opaque.
        var alpha = 1.0f
        if (SuperButtonOperator.isSpecialItem(item)) {
            alpha = 0.3f
            ActionForbidLogger.logZanSwitch(item, "WeiboZanOperator")
        }
        lottiePresenter?.setAlpha(alpha)
    }

    /**
     * Label word passed to buildLabel; subclasses override it together with zanSuffix.
     */
    protected open val zanText: String
        get() = "点赞"

    /**
     * Operation type given to bindLottieAnimation in updateFrom.
     */
    protected open val zanOpType: Int
        get() = 2

    protected open val zanSuffix: String
        get() = ""

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)

        // Unchecked cast; any other presenter type leaves lottiePresenter null and goes to
        // ThrowableUtils.rethrowIfDebug.
        if (presenter is LottiePlaceholder<*>) {
            lottiePresenter = presenter as LottiePlaceholder<ButtonData>
            lottiePresenter?.apply {
                applyNumFont()
                setSelectable(true) // 支持点赞
            }
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    /**
     * 点赞或取消赞
     */
    private fun toggleZan() {
        // Read before anything changes: true means the item is currently liked, so this click
        // undoes the like.
        val isZan = ListItemUtils.isHotEventCached(item)
        Services.get(NewsItemActionApi::class.java)?.reportItemClick(item, pageJumpType, null)

        if (isZan) {
            resetZanState()
        } else {
            doZan()
        }
    }

    override fun onAttached() {
        super.onAttached()
        subscriptionHelper.subscribe<ListWriteBackEvent>(ListWriteBackEvent::class.java) { handleWriteBack(this@WeiboZanOperator, it) }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper.clearSubscription()
    }

    /**
     * 点赞数有返回
     */
    private fun handleWriteBack(operator: WeiboZanOperator, event: ListWriteBackEvent) {
        // Only code 16 is handled; other codes are ignored.
        when (event.code) {
            16 -> {
                // The event key must be non-empty and equal the comment-or-item id, otherwise the
                // event belongs to another item.
                if (!StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(operator.item), event.key)) {
                    return
                }

                // Negative counts clamp to zero, e.g. -3 is sent as "0".
                var count = if (event.longValue > 0) event.longValue else 0L
                // A non-Boolean value becomes null: isHadUp is left unchanged, and updateZanLottie
                // falls back to the cached state.
                val isAgree = event.value as? Boolean
                isAgree?.let {
                    operator.item?.commentData?.isHadUp = isAgree
                }
                Services.get(NewsItemActionApi::class.java)?.updateItemState(operator.item, "$count")

                // With cancel disabled, the event's agree flag is ignored and the state comes from
                // the cache.
                if (UpCanceledHelper.isUpCancelDisabled()) {
                    operator.updateZanLottie(true)
                } else {
                    operator.updateZanLottie(true, isAgree)
                }
            }
        }
    }

    /**
     * 更新点赞的按钮的文字
     */
    protected fun updateZanLottie(zaned: Boolean, hadUp: Boolean? = null) {
        // Elvis binds tighter than &&, so this is (hadUp ?: cached) && !special: special items
        // never show as liked, even when hadUp is true.
        val isHot = hadUp ?: ListItemUtils.isHotEventCached(item) && !SuperButtonOperator.isSpecialItem(item)
        // Example: liked with count 5 gives labels built from 4 and 5; not liked with count 5
        // gives labels built from 5 and 6.
        val beforeNum = SuperButtonOperator.getDisplayCount(item)
        val afterNum: Int
        val beforeText: String
        val afterText: String

        val mapText = HashMap<String, String>()
        if (isHot) {
            afterNum = beforeNum
            beforeText = SuperButtonOperator.buildLabel(beforeNum - 1, item, true, zanText, zanSuffix)
        } else {
            lottiePresenter?.reset()
            afterNum = beforeNum + 1
            beforeText = SuperButtonOperator.buildLabel(beforeNum, item, true, zanText, zanSuffix)
        }

        // afterText feeds TEXT02; TEXT01 gets beforeText, except that it is blanked when the item
        // is liked, zaned is true and beforeText is exactly 点赞.
        afterText = SuperButtonOperator.buildLabel(afterNum, item, true, zanText, zanSuffix)
        // 点赞按钮TEXT01和TEXT02的动画
        mapText["TEXT01"] = if (isHot && zaned && beforeText == "点赞") {
            ""
        } else {
            beforeText
        }

        mapText["TEXT02"] = afterText

        lottiePresenter?.setLottieText(mapText)

        // The liked state shows the after label, and the unliked state the before label; the same
        // text serves as placeholder and accessibility description.
        var desc = beforeText
        if (isHot) {
            desc = afterText
        }

        lottiePresenter?.setPlaceholderText(desc)
        // 可访问性相关
        lottiePresenter?.setContentDescription(desc)
        if (isHot) {
            if (zaned) {
                // The listener removes itself on end, so it fires once per play, and selection
                // waits until the animation finishes; it is registered before playFromStart.
                lottiePresenter?.realLottieView?.addAnimatorListener(object : AnimatorCallbackListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        lottiePresenter?.realLottieView?.removeAnimatorListener(this)
                        lottiePresenter?.selected(true)
                    }
                })

                lottiePresenter?.playFromStart()

            } else {
                // Without animation, jump to the last frame and mark the button selected
                // immediately.
                lottiePresenter?.setProgress(1f)
                lottiePresenter?.selected(true)
            }
        } else {
            lottiePresenter?.selected(false)
        }
    }

    /**
     * 执行点赞相关，播放点赞动画
     */
    private fun doZan() {
        // Hands the real Lottie view to the operator resolved from buttonContext.
        val operator = SuperButtonOperators.asOperator(buttonContext)
        operator?.setLottieView(lottiePresenter?.realLottieView)

        val userInfo = UserInfoManager.getUserInfo()
        // With no user info or an unavailable main account, the default TopicItemActions refreshes
        // and opens the item; the like still proceeds afterwards.
        if (userInfo == null || !userInfo.isMainAvailable) {
            if (!TopicItemActions::class.java.isInterface) {
                throw IllegalArgumentException("receiver must be interface")
            }
            Services.get(TopicItemActions::class.java, "_default_impl_", null)?.also { service ->
                service.refreshActions()
                service.openItem(context, item, pageJumpType, null)
            }
        }

        // Non-comment items get their agree count raised and a title event dispatched; comment
        // items skip both steps.
        if (item?.isCommentWeiBo.isFalse()) {
            CommentLikeAnimations.incrementAgreeCount(item)
        }

        // zaned = true, so a liked state plays the animation from the start.
        updateZanLottie(true)
        if (item?.isCommentWeiBo.isFalse()) {
            ListItemUtils.dispatchTitleEvent(item)
        }
    }

    /**
     * 重置点赞按钮的显示
     */
    fun resetZanLottie() {
        // zaned = false: the liked state jumps to the final frame without animating.
        updateZanLottie(false)
    }

    override fun updateFrom(data: ButtonData) {
        // The base update runs first so that item holds the new data before the animation is bound
        // and the label, alpha and report are refreshed.
        super.updateFrom(data)

        bindLottieAnimation(lottiePresenter, item, zanOpType)
        resetZanLottie()

        updateAlpha()
        // 用于曝光上报
        lottiePresenter?.rootView?.let { rootView -> SuperButtonReporter.reportListUp(rootView, item) }
    }

}
