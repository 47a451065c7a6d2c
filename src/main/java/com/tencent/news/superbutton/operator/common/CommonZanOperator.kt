/*
 * Runs a like button drawn by a Lottie placeholder presenter. bind stores the presenter,
 * updateFrom draws the current like state without animation, and a click passes the special-item
 * and network checks before a ThumbUpInterceptor may call doZanAction. performZan flips the state
 * according to whether the item is already recommended, and updateZanView then builds both count
 * labels and plays or jumps to the matching animation frame. While attached, login changes, list
 * write-back events and retweet events redraw or trigger a like, and onDetached drops those
 * subscriptions. Subclasses adjust frames, labels and the default selected state through the open
 * hooks.
 */
package com.tencent.news.superbutton.operator.common

import android.animation.Animator
import android.content.Context
import android.view.View
import com.tencent.news.actionbar.RetweetEvent
import com.tencent.news.actionbutton.ButtonPresenter
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.actionbutton.LottieProcessSection
import com.tencent.news.actionbutton.lottieplaceholder.LottiePlaceholder
import com.tencent.news.data.ItemClassifier
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.ItemStaticMethod
import com.tencent.news.network.checkNetworkAvailable
import com.tencent.news.news.list.api.NewsItemActionApi
import com.tencent.news.interaction.ThumbUpInterceptor
import com.tencent.news.oauth.rx.subscriber.LoginSubscriptionHolder
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.superbutton.operator.ButtonOperatorBase
import com.tencent.news.superbutton.operator.SuperButtonOperator
import com.tencent.news.superbutton.operator.report.SuperButtonReporter
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.ui.listitem.ListItemUtils
import com.tencent.news.utils.lang.MapBuilder
import com.tencent.news.utils.lang.ThrowableUtils
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utilshelper.SubscriptionHelper

/**
 * 点赞Operator基类
 */
open class CommonZanOperator(actionBarParams: ActionBarParams) : ButtonOperatorBase(actionBarParams) {

    /**
     * Set only when bind receives a LottiePlaceholder. Every later use goes through safe calls, so
     * a presenter of another type makes the button do nothing.
     */
    protected var presenter3: LottiePlaceholder<ButtonData>? = null
    private val writeBackHelper = SubscriptionHelper()
    private val actionEventHelper = SubscriptionHelper()
    private val rxSubscriptions = LoginSubscriptionHolder()

    override fun bind(presenter: ButtonPresenter<ButtonData>, view: ButtonView<ButtonData>) {
        super.bind(presenter, view)
        // Any other presenter type is only passed to rethrowIfDebug and leaves presenter3 null.
        if (presenter is LottiePlaceholder<*>) {
            presenter3 = presenter as? LottiePlaceholder<ButtonData>
            presenter3?.applyNumFont()
            presenter3?.setSelectable(true)
        } else ThrowableUtils.rethrowIfDebug(IllegalArgumentException("presenter类型错误"))
    }

    override fun getOpType(): Int {
        return 8
    }

    fun onClickZan(view: View?) { // 控制权移交_ThumbUpInterceptor
        // 特殊卡片处理
        if (SuperButtonOperator.isSpecialItem(item)) return
        // 判断网络是否可用可以提前拦截
        if (!checkNetworkAvailable()) return
        // The interceptor gets the click and the doZanAction callback. The like runs only if the
        // interceptor calls that callback, so it can block or delay the like.
        Services.callMayNull(ThumbUpInterceptor::class.java) {
            // When the click comes from onActionEvent the view is null, so the context passed on
            // is null too.
            it.thumbUp(context, view) { doZanAction(view?.context) }
        }
    }

    protected open fun isSelectedByDefault(): Boolean {
        return false
    }

    protected open fun getZanStartProgress(): Float {
        return 0f
    }

    protected open fun getZanEndProgress(): Float {
        return 1f
    }

    protected open fun getUnzanStartProgress(): Float {
        return 0f
    }

    protected open fun getUnzanEndProgress(): Float {
        // Start and end are both 0 here, so the base un_zan section covers no frames and just
        // lands on the unliked frame.
        return 0f
    }

    protected open fun getZanText(count: Int, item: Item?, shouldSimplify: Boolean): String {
        return SuperButtonOperator.getLikeLabel(count, item, shouldSimplify)
    }

    protected open fun onZanSuccess() {
        SuperButtonOperator.refreshLikeInfo(item)
        // Runs after refreshLikeInfo, so updateZanView sees the item as liked and plays the zan
        // section.
        updateZanView(true)
        // onListWriteBack compares event.title against this same hashCode string and skips events
        // that carry it.
        ListItemUtils.dispatchUpdateTitle(item, hashCode().toString())
    }

    protected fun onUnzanSuccess() {
        SuperButtonOperator.cancelLike(item)
        // The base isSelectedByDefault returns false, so an unlike snaps to getUnzanEndProgress
        // without animation unless a subclass overrides it.
        updateZanView(isSelectedByDefault())
        ListItemUtils.dispatchUpdateTitle(item, hashCode().toString())
    }

    protected open fun updateLottieText(zan: Boolean, animText: String, originalText: String) {
        // TEXT01 gets the label before the like and TEXT02 the label after it. The Lottie text
        // layers show these during the animation.
        val texts = hashMapOf<String, String>("TEXT01" to animText, "TEXT02" to originalText)
        presenter3?.setLottieText(texts)
        // When liked, the static placeholder shows the higher count. Otherwise it shows the
        // current count.
        presenter3?.setPlaceholderText(if (zan) originalText else animText)
    }

    /**
     * 特殊卡片点赞按钮置灰
     */
    protected fun updateAlpha() {
        val alpha = if (SuperButtonOperator.isSpecialItem(item)) 0.3f else 1f
        presenter3?.setAlpha(alpha)
    }

    private fun updateZanView(isAnim: Boolean) {
        val isSpecialItem = SuperButtonOperator.isSpecialItem(item)
        // Counts as liked if the item is recommended or a hot event is cached for it, but never
        // for a special item.
        val liked = (SuperButtonOperator.isRecommended(item) || ListItemUtils.isHotEventCached(item)) && !isSpecialItem
        val count = SuperButtonOperator.getDisplayCount(item)
        // Example: display count 10 and liked gives zanCount 9 and realCount 10. Count 10 and not
        // liked gives 10 and 11. In both cases the first label is the count before the like.
        val zanCount = if (liked) count - 1 else count
        val realCount = if (liked) count else count + 1
        var zanText = getZanText(zanCount, item, false)
        val unzanText = getZanText(realCount, item, false)
        if (liked && isAnim) {
            // When the label before the like is the bare 点赞 text, it is blanked for the like
            // animation so the animation starts from an empty label.
            if (zanText == "点赞") zanText = ""
        }
        updateLottieText(liked, zanText, unzanText)

        if (liked) {
            if (isAnim) {
                // The listener removes itself when the animation ends, so repeated plays don't
                // pile up listeners. The selected state changes only after the animation finishes.
                presenter3?.getRealLottieView()?.addAnimatorListener(object : AnimatorCallbackListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        presenter3?.getRealLottieView()?.removeAnimatorListener(this)
                        presenter3?.selected(true)
                    }
                })
                presenter3?.playSection("zan", LottieProcessSection(getZanStartProgress(), getZanEndProgress()))
            } else {
                // Without animation, the button jumps straight to the end frame and is selected at
                // once.
                presenter3?.setProgress(getZanEndProgress())
                presenter3?.selected(true)
            }
        } else {
            if (isAnim) {
                presenter3?.getRealLottieView()?.addAnimatorListener(object : AnimatorCallbackListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        presenter3?.getRealLottieView()?.removeAnimatorListener(this)
                        presenter3?.selected(false)
                    }
                })
                presenter3?.playSection("un_zan", LottieProcessSection(getUnzanStartProgress(), getUnzanEndProgress()))
            } else {
                presenter3?.setProgress(getUnzanEndProgress())
                presenter3?.selected(false)
            }
        }
    }

    override fun onAttached() {
        super.onAttached()
        // A login change redraws the button with animation.
        rxSubscriptions.subscribe {
            updateZanView(true)
        }
        writeBackHelper.subscribe(ListWriteBackEvent::class.java) {
            onListWriteBack(it)
        }
        actionEventHelper.subscribeIfAbsent(RetweetEvent::class.java) {
            onActionEvent(it)
        }
    }

    override fun onDetached() {
        super.onDetached()
        // Clears all three subscriptions so a detached or recycled button stops reacting to
        // events.
        writeBackHelper.clearSubscription()
        actionEventHelper.clearSubscription()
        rxSubscriptions.unsubscribe()
    }

    override fun onClick(v: View) {
        onClickZan(v)
    }

    override fun updateFrom(data: ButtonData) {
        super.updateFrom(data)
        // Draws the state without animation, then applies the special-item alpha. The exposure
        // report sends is_up as 1 when the item is recommended.
        updateZanView(false)
        updateAlpha()
        presenter3?.rootView?.run {
            SuperButtonReporter.reportEvents(arrayOf<Any>(this), "em_up") {
                MapBuilder().put("is_up", if (SuperButtonOperator.isRecommended(item)) 1 else 0).params
            }
        }
    }

    private fun doZanAction(context: Context?) {
        performZan(context)
    }

    private fun performZan(context: Context?) {
        // The toggle direction is read before shareItem runs. Both branches then update local
        // state and the view, whatever shareItem does.
        val isUnzan = SuperButtonOperator.isRecommended(item)
        Services.get(NewsItemActionApi::class.java)?.shareItem(context, item, pageJumpType, null)
        if (isUnzan) { // 被顶过，本次取消顶
            onUnzanSuccess()
        } else { // 未顶过，本次顶
            onZanSuccess()
        }
    }

    private fun onListWriteBack(event: ListWriteBackEvent) {
        // Only events with code 16 are handled, and only when their non-empty key equals this
        // item's comment or item id.
        if (event.code != 16) return
        if (!StringUtil.isEqualNonEmpty(ListItemUtils.getCommentOrItemId(item), event.key)) return

        val local = hashCode().toString()
        // An event whose title is this operator's hashCode came from its own dispatchUpdateTitle,
        // so it is ignored.
        if (StringUtil.isEqualNonEmpty(local, event.title)) return

        // longValue is handed to updateItemState as a string, and the view is then redrawn with
        // animation.
        val isLiked = event.longValue
        Services.get(NewsItemActionApi::class.java)?.updateItemState(item, isLiked.toString())
        updateZanView(true)
    }

    private fun onActionEvent(retweetEvent: RetweetEvent) {
        // Acts only when the event tag matches the item id and the event matches this action bar's
        // context.
        if (ItemClassifier.isSameIdNoLimit(retweetEvent.tag, ItemStaticMethod.safeGetId(item)) &&
                retweetEvent.matchesContext(actionBar.context)) {
            // 已点赞时不再执行点赞操作
            if (!SuperButtonOperator.isRecommended(item)) onClickZan(null)
            // The sticky event is removed whether or not a like happened, so it is not handled
            // again. onClickZan is skipped when already liked, so this path never unlikes.
            RxBus.getDefault().removeStickyEventIfMatch(retweetEvent)
        }
    }
}
