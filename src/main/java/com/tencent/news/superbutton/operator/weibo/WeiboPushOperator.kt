/*
 * Drives a group-push action-bar button built from a lottie placeholder and a tip view that the
 * hot-push service creates. bind keeps the placeholder, clears its own listeners and creates the
 * tip view. That tip view's listener sends clicks and long-press releases through network and
 * displayability checks, then into either doSubscribe or showTip. updateFrom redraws attachment,
 * animation URL, count text and alpha from the current item. Between onAttached and onDetached the
 * operator also listens for list write-back events, so it can refresh its count when the same item
 * is pushed elsewhere.
 */
package com.tencent.news.superbutton.operator.weibo

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import com.tencent.news.R
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.biz.weibo.api.IHotPushUtil
import com.tencent.news.biz.weibo.api.WeiboVisibilityChecker
import com.tencent.news.extension.isNotTrue
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.newslist.entry.NewsListSp
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.share.entry.WeixinShareEntry
import com.tencent.news.shareprefrence.UpDownMarkStore
import com.tencent.news.superbutton.factory.SuperButtonOperators
import com.tencent.news.superbutton.operator.SubscribeOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator.canShare
import com.tencent.news.superbutton.operator.SuperButtonOperator.getRankText
import com.tencent.news.superbutton.operator.SuperButtonOperator.getViewCount
import com.tencent.news.superbutton.operator.SuperButtonOperator.isDisplayable
import com.tencent.news.superbutton.operator.SuperButtonOperator.isLiked
import com.tencent.news.superbutton.operator.SuperButtonOperator.shouldUseTextOnly
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.integral.IntegralTaskApi
import com.tencent.news.ui.listitem.ActionForbidLogger
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.ui.view.TuiTipView
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.WeiBoTipUtils
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.tip.ToastHelper2
import com.tencent.news.utilshelper.SubscriptionHelper

open class WeiboPushOperator(params: ActionBarParams) : SubscribeOperatorBase(params) {
    /** 推荐按钮（群推） */
    private var subscribeButton: TuiTipView? = null
    /**
     * Subscribed in onAttached and cleared in onDetached, so the write-back listener lives only
     * while the button is attached.
     */
    private var subscriptionHelper7: SubscriptionHelper = SubscriptionHelper()
    /**
     * Set only in bind when the presenter is a LottiePlaceholder; while it is null, every lottie
     * update in this class is a no-op.
     */
    private var lottieButton: LottiePlaceholder<ButtonData>? = null

    fun bind(dataAnyKt: ButtonData) {
        updateFrom(dataAnyKt)
    }

    override fun bind(
        presenter: ButtonPresenter<ButtonData>,
        listener: ButtonView<ButtonData>,
    ) {
        super.bind(presenter, listener)
        // Any other presenter type is passed to ThrowableUtils.rethrowIfDebug as an
        // IllegalArgumentException, and lottieButton stays null.
        if (presenter is LottiePlaceholder<ButtonData>) {
            lottieButton = presenter
            presenter.applyNumFont()
            // The placeholder's own click and long-click listeners are cleared; taps are handled
            // by the tip view listener set in initHotPushView, and onClick below is empty.
            lottieButton?.clearClickListener()
            lottieButton?.clearLongClickListener()
            // Must run after lottieButton is assigned, because createHotPushView receives
            // lottieButton's rootView.
            initHotPushView(actionBar.context)
        } else {
            ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
        }
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)

        view?.run {
            // The button is attached to the super-button listener only when the item allows
            // diffusion and is not in text-only mode; otherwise it is detached.
            if (data.item.isEnableDiffusion && !shouldUseTextOnly(data.item)) {
                actionBar.superButtonListener?.attachButton(this)
            } else {
                actionBar.superButtonListener?.detachButton(this)
            }
        }

        // The animation URL is set before refreshCountView resets the placeholder and writes the
        // count texts into it.
        updateLottieAnim()
        refreshCountView()
        updateAlpha()
        lottieButton?.rootView?.run {
            SuperButtonReporter.reportRetreat(this)
        }
    }

    private fun initHotPushView(context: Context?) {
        // Without an Activity context subscribeButton stays null, so neither click nor release can
        // reach doSubscribe.
        if (context !is Activity) return
        if (!IHotPushUtil::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        subscribeButton = Services.get(IHotPushUtil::class.java, "_default_impl_", null)
            ?.createHotPushView(lottieButton?.rootView, context, 2, 0)
        subscribeButton?.setClickListener(object : com.airbnb.lottie.ext.ParticlesHelper.ParticlesListener {
            override fun onClick(): Boolean {
                // Returns true only when a new push is started; an already-pushed item shows the
                // tip and returns false.
                var needShowCircle = false
                if (!checkNetworkAvailable()) {
                    return false
                }
                // 按钮不显示时，不能点击
                if (!isDisplayable(item)) {
                    WeiBoTipUtils.showWeiBoTipIfBlocked(item)
                    return false
                }
                // The pushed state is read before anything changes, so applySubscribeState and
                // reportTui both see the state from before this click.
                val isPushed = UpDownMarkStore.isHotPushMarked(item?.id)
                applySubscribeState(isPushed)
                subscribeButton?.reportTui(isPushed, false)

                if (!isPushed) {
                    // The click path passes follow = false to doSubscribe; onRelease passes true.
                    subscribeButton?.let { doSubscribe(pageJumpType, false, it) }
                    needShowCircle = true
                } else {
                    showTip()
                }
                return needShowCircle
            }

            override fun onRelease() {
                this@WeiboPushOperator.onRelease()
            }

            override fun onLongPress(): Boolean {
                if (!checkNetworkAvailable()) {
                    return false
                }
                if (!isDisplayable(item)) {
                    WeiBoTipUtils.showWeiBoTipIfBlocked(item)
                    return false
                }
                // A long press is accepted only while the item has not yet been pushed.
                return !UpDownMarkStore.isHotPushMarked(item?.id)
            }

            override fun onStop() {}
        })
    }

    override fun onClick(v: View) {}

    /**
     * The tip view's release (the end of a long press); the detail page's operator replaces it.
     */
    open fun onRelease() {
        // Release mirrors the click path, but it reports after acting and passes follow = true to
        // doSubscribe.
        if (!checkNetworkAvailable()) {
            return
        }
        if (!isDisplayable(item)) {
            return
        }
        val pushed = UpDownMarkStore.isHotPushMarked(item?.id)
        applySubscribeState(pushed)
        if (pushed) {
            showTip()
        } else {
            subscribeButton?.let { doSubscribe(pageJumpType, true, it) }
        }
        subscribeButton?.reportTui(pushed, true)
    }

    override fun onAttached() {
        super.onAttached()
        subscriptionHelper7.subscribe(ListWriteBackEvent::class.java) { listWriteBackEvent: ListWriteBackEvent ->
            if (listWriteBackEvent.getCode() != 19) {
                return@subscribe
            }
            if (!StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(item), listWriteBackEvent.getKey())) {
                return@subscribe
            }
            if (listWriteBackEvent.isSelected) {
                Services.call(IntegralTaskApi::class.java).navigateWithItem(null, item)
                // Skipped while the lottie is animating, so refreshCountView's reset does not cut
                // off a push animation that is still playing.
                if ((lottieButton?.isAnimating()).isNotTrue()) {
                    if (listWriteBackEvent.getValue() != null && listWriteBackEvent.getValue() is Item) {
                        item?.updateHotPushInfo(listWriteBackEvent.getValue() as Item)
                    }
                    refreshCountView()
                    onHotPushWriteBack()
                }
            }
        }
    }

    override fun onDetached() {
        super.onDetached()
        subscriptionHelper7.clearSubscription()
    }

    override fun getOpType(): Int = 2

    /**
     * 增加推荐数并刷新按钮
     */
    private fun doSubscribe(id: String, follow: Boolean, subscribeButton: TuiTipView) {
        // Guards against counting a second push for an item that is already marked.
        if (UpDownMarkStore.isHotPushMarked(item?.id)) {
            return
        }
        // The push count comes from the tip view's progress frame, which takes the follow flag
        // chosen by the caller.
        val count: Int = subscribeButton.getProgressFrame(follow)
        // The animation text is set before addHotPush updates the item, so showCountText works
        // from the count as it was before the push.
        showCountText(count)
        reportInteraction(id, count)
        ListItemUtils.addHotPush(item, count)
        NewsListSp.markHotPushBtnClicked()
        ListItemUtils.dispatchHotPushEvent(item, true, count)

        refreshWeiboData()
        lottieButton?.setContentDescription(WeiboTextFormatter.defaultText)
    }

    open fun reportInteraction(id: String, count: Int) {
        Services.get(NewsItemActionApi::class.java)?.openItem(actionBar.context, item, id, count, "InteractionHandler")
    }

    open fun refreshWeiboData() {
        if (!WeiboVisibilityChecker::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        Services.get(WeiboVisibilityChecker::class.java, "_default_impl_", null)?.isVisible()
    }

    @Suppress("DEPRECATION")
    private fun refreshCountView() {
        // A pushed item's count already includes this user's push, so one is subtracted first. For
        // example, 10 and pushed gives TEXT01 rank(9), TEXT02 rank(10), progress 1.0 and
        // placeholder rank(10). 10 and not pushed gives TEXT01 rank(10), TEXT02 rank(11) and
        // placeholder rank(10).
        val isPushed = isLiked(item)
        var value = getViewCount(item)
        lottieButton?.reset()
        if (isPushed) {
            lottieButton?.setProgress(1.0f)
            value -= 1
        }
        val orgString = getRankText(value)
        val newString = getRankText(value + 1)
        lottieButton?.setLottieText(
            mapOf(
                "TEXT01" to orgString,
                "TEXT02" to newString,
            ),
        )
        lottieButton?.setPlaceholderText(if (isPushed) newString else orgString)
        lottieButton?.setContentDescription(WeiboTextFormatter.formatRetweetText(orgString, isPushed))
    }

    @Suppress("DEPRECATION")
    fun showCountText(count: Int) {
        // Returns at once for a liked item, so a push already made does not replay the count
        // animation.
        if (isLiked(item)) {
            //已经推荐过了
            return
        }
        val viewCount = getViewCount(item)
        val rankStrNew = getRankText(viewCount + count)
        val orgText = getRankText(viewCount)
        // When there is no count yet and the text is the "推TA上榜" prompt, the starting frame shows
        // blank instead. With a view count of 5 and a count of 3, TEXT02 is rank(8) and TEXT03 is
        // "3".
        val realText: String = when (orgText) {
            "推TA上榜"
            -> ""
            else
            -> orgText
        }
        lottieButton?.setLottieText(
            mapOf(
                "TEXT01" to realText,
                "TEXT02" to rankStrNew,
                "TEXT03" to count.toString(),
            ),
        )
        lottieButton?.setPlaceholderText(rankStrNew)
        lottieButton?.playFromStart()
    }

    private fun updateSubscribeState(followed: Boolean) {
        // Nothing happens unless the item can be shared.
        if (!canShare(item)) {
            return
        }
        val shareButton = actionBar.superButtonListener
        shareButton?.run {
            // Attaches button 3 and starts the animations of buttons 3 and 4 on the same
            // super-button listener.
            attachButton(3)
            startButtonAnim(3)
            startButtonAnim(4)
        }
        val shareService = shareButton?.getButtonOperator(3)
        // The animation is toggled only when the operator at slot 3 is a WeiboShareFooterOperator;
        // followed is the pushed state read before the click.
        if (shareService is WeiboShareFooterOperator) {
            shareService.setAnimEnabled(followed)
        }
        WeixinShareEntry.preloadMiniProgramImage(item)
    }

    private fun updateAlpha() {
        lottieButton?.let {
            // Full opacity when displayable; otherwise the button is dimmed to 0.3 and the
            // forbidden state is logged.
            it.setAlpha(if (isDisplayable(item)) {
                1f
            } else {
                ActionForbidLogger.logTuiSwitch(item, "WeiboPushOperator")
                0.3f
            })
        }
    }

    private fun updateLottieAnim() {
        if (!IHotPushUtil::class.java.isInterface) {
            throw IllegalArgumentException("receiver must be interface")
        }
        // A missing service counts as non-VIP.
        val vip = Services.get(IHotPushUtil::class.java, "_default_impl_", null)?.isMasterVip() ?: false
        val url = lottieButton?.getLottieUrl()
        // Without a lottie URL the animation is left as it is; VIP users get the "vip" variant of
        // the same URL.
        if (url != null) {
            if (vip) {
                lottieButton?.setLottieViewUrl(url, "vip")
            } else {
                lottieButton?.setLottieViewUrl(url)
            }
        }
    }

    fun hideTipView() {
        subscribeButton?.fadeOut(false)
    }

    /**
     * 停止关联按钮的动画，再刷新分享按钮
     */
    private fun applySubscribeState(followed: Boolean) {
        // First stops the animation of the operator resolved from buttonContext, then refreshes
        // the share buttons.
        SuperButtonOperators.asOperator(buttonContext)?.stopAnimation()
        updateSubscribeState(followed)
    }

    /**
     * 收到群推回写并刷新计数后调用，供子类扩展
     */
    open fun onHotPushWriteBack() {
    }

    open fun showTip() {
        // Shown on click or release when the item has already been pushed.
        ToastHelper2.getInstance().showWithDuration(AppUtil.getAppContext().getString(R.string.weibo_tui_tip_text), Toast.LENGTH_SHORT)
    }
}
