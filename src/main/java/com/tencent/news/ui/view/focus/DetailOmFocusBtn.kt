/*
 * Shows a follow button for a guest on a detail page; once the user follows, it fetches
 * recommended accounts, slides the button left to reveal an arrow and can expand a recommendation
 * panel below it. setData builds a GuestFocusController that reports follow changes to onFocus,
 * which loads data through RecommendMediaRequest, whose onSuccess stores cpListResult and runs the
 * slide and expand animations together. The arrow click toggles the panel, and MyFocusCache and
 * RxBus events keep the button in step with follows made elsewhere. cpListResult and
 * isPanelShowing are shared by all these paths; they are saved into the Item on detach and read
 * back by restoreFocusMorePanel. setFocusBtnConfigBehavior and the focusMoreBtnReport assignment
 * only take effect if done before setData, and without setFocusMorePanelController no panel
 * animation is built.
 */
package com.tencent.news.ui.view.focus

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.news.autoreport.api.AutoReportData
import com.tencent.news.autoreport.reportExposure
import com.tencent.news.extension.isNotFalse
import com.tencent.news.extension.isTrue
import com.tencent.news.focus.behavior.FocusBtnBehaviorConfig
import com.tencent.news.focus.behavior.config.FocusBehaviorConfigContract
import com.tencent.news.focus.view.GuestFocusBtn
import com.tencent.news.list.framework.logic.ListWriteBackEvent
import com.tencent.news.log.LogFacade
import com.tencent.news.model.SubSimpleItem
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnrouter.service.Services
import com.tencent.news.rx.RxBus
import com.tencent.news.startup.privacy.PrivacyService
import com.tencent.news.topic.topic.controller.FocusChangeListener
import com.tencent.news.topic.topic.controller.FocusReportHelper
import com.tencent.news.ui.cp.focus.dialog.addmore.RecommendMediaRequest
import com.tencent.news.ui.cp.focus.dialog.addmore.Response4RecommendMediaList
import com.tencent.news.ui.my.focusfans.focus.utils.MyFocusCache
import com.tencent.news.ui.my.focusfans.focus.utils.SubListNotifier
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.lang.CollectionUtils
import com.tencent.news.utils.remotevalue.ClientExpHelper
import com.tencent.news.utils.remotevalue.RemoteValueConfig
import com.tencent.news.utils.text.StringUtil
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx
import com.tencent.news.res.R
import com.tencent.news.skin.SkinUtil
import com.tencent.news.cache.UserFocusCache
import rx.Subscription

/**
 * 详情页达人关注按钮，关注后可展开推荐更多达人的面板。
 */
open class DetailOmFocusBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FocusChangeListener, MyFocusCache.SubSyncListener,
    RecommendMediaRequest.RecommendMediaCallback {

    private var focusBtn: GuestFocusBtn
    var arrowView: TextView
    private var channelId: String? = null
    /**
     * Last recommendation response; null means not yet loaded or dropped, which happens on
     * unfollow, load error, cancel and focus-triggered panel collapse, so the next follow fetches
     * again.
     */
    var cpListResult: Response4RecommendMediaList? = null
    var dataLoader = RecommendMediaRequest()
    var focusBtnConfigBehavior: FocusBehaviorConfigContract = FocusBtnBehaviorConfig()
    var focusHandler: GuestFocusController? = null
    /**
     * first is passed as page area and second as page type to the controller built in setData, so
     * it must be assigned before setData.
     */
    var focusMoreBtnReport: StringPair? = null
    private var focusMorePanelCtrl: IMoreFocusView? = null
    var focusStatusChangedListener: ((isFocus: Boolean) -> Unit)? = null
    var guestInfo: GuestInfo? = null
    /**
     * Read only in setData for the lottie animation, so a later setFocusBtnConfigBehavior call
     * changes it only for the next setData.
     */
    private var lottieStatus: String = "normal"
    var listEventReceiver: Subscription? = null
    /**
     * Set true when an expand starts (playAnimTogether with isFocus true and enough data) and
     * false only when a collapse animation ends or on restore.
     */
    var isPanelShowing: Boolean = false
    private var item: Item? = null

    private var focusLottie: LottieAnimationEx? = null

    /**
     * Full panel height when expanded, used as the end value of the expand animation and as the
     * height applied on restore.
     */
    private var moveDistance = DimenUtils.getDimensionPixelSize(R.dimen.D30)
    private fun getMaxMoveDistance() = moveDistance

    /**
     * 修改达人扩展面板展开后的高度
     */
    fun changeAnimationMaxMoveDistance(value: Int) {
        // Affects only animations built and restores done after this call.
        moveDistance = value
    }

    init {
        // Inflated with attachToRoot, so the ids looked up below must exist in whatever layout
        // getLayoutResID returns; because this runs during construction, an override must not
        // depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayoutResID(), this, true)
        arrowView = findViewById(R.id.T3)
        focusBtn = findViewById(R.id.U3)
        focusLottie = findViewById(com.tencent.news.news.list.R.id.focus_lottie)
        // The lottie hides itself whenever it finishes; loadMoreCp makes it visible again before
        // each load.
        focusLottie?.addAnimatorListener(object : AnimatorCallbackListener() {
            override fun onAnimationEnd(animation: Animator) {
                focusLottie?.visibility = View.GONE
            }
        })
        SkinUtil.setBackgroundResource(arrowView, R.drawable.listitem_tag_bg_night)
        // The default loader reports to this view's onSuccess, onError and onCanceled.
        dataLoader.setCallback(this)
        initView()
    }

    open fun setData(item: Item, guestInfo: GuestInfo, channelId: String?) {
        this.item = item
        this.guestInfo = guestInfo
        this.channelId = channelId

        focusBtn.setFocusBtnConfigBehavior(focusBtnConfigBehavior)

        // Each setData creates a new controller and replaces the button's click listener, so the
        // latest guest and item are the ones reported.
        focusHandler = GuestFocusController(context, guestInfo, focusBtn).apply {
            setPageArea(focusMoreBtnReport?.first)
            setPageType(focusMoreBtnReport?.second)
            setChannel(channelId)
            setFocusItem(item)
            // Report properties are built only when a non-empty page type was supplied.
            if (focusMoreBtnReport?.second?.isNotEmpty().isTrue()) {
                setReportProperties(FocusReportHelper.buildReportProperties(item, focusMoreBtnReport?.second))
            }
            // The controller calls back onFocus with the new follow state.
            setFocusCallback(this@DetailOmFocusBtn)
        }
        focusBtn.setOnClickListener(focusHandler)
        focusLottie?.setAnimationFromUrl(FocusConstants.curFocusKey, lottieStatus)
        arrowView.setOnClickListener {
            arrowViewOnClick(item, channelId)
        }

        setReportData()
    }

    /**
     * Cases: follow with no data loads, and the animation waits for onSuccess; unfollow collapses;
     * follow with enough data while the panel is hidden animates at once. A follow with too little
     * cached data does nothing but notify the listener; when the privacy check fails even the
     * listener is skipped.
     */
    override fun onFocus(isFocus: Boolean) {
        if (isEnableRecommendMoreCp().not()) {
            return
        }
        if (isFocus && cpListResult == null) {
            loadMoreCp(dataLoader)
        } else if (isFocus.not()) {
            playAnimTriggeredByFocus(false)
        } else if (isFocus && hasEnoughCp(cpListResult) && isPanelShowing.not()) {
            playAnimTriggeredByFocus(true)
        }
        focusStatusChangedListener?.invoke(isFocus)
    }

    /**
     * 关注状态变化时播放关注按钮位移动画与推荐面板展开/收起动画
     */
    private fun playAnimTriggeredByFocus(isFocus: Boolean) {
        // A remote switch disables every focus-triggered animation, including the collapse on
        // unfollow.
        if (!RemoteValueConfig.isPushNEnabled()) {
            return
        }
        // Dropping the data on unfollow makes the next follow fetch a fresh list.
        if (isFocus.not()) cpListResult = null
        // On unfollow with neither panel nor arrow shown there is nothing to undo, so no animation
        // is built.
        if (isFocus || isPanelShowing || ViewUtils.isVisible(arrowView)) {
            val animators = mutableListOf<Animator>()
            playFocusBtnMoveAnim(isFocus)?.let {
                animators.add(it)
            }
            // The panel animator is added only when expanding or when the panel is actually open,
            // so an unfollow with the panel closed only slides the button back.
            if (isFocus || isPanelShowing) {
                triggerByFocusPanelAnim(isFocus)?.let {
                    animators.add(it)
                }
            }
            playAnimTogether(isFocus, animators)
        }
    }

    /**
     * Expanding requires enough recommendations; otherwise no animation runs and the controller is
     * just told the user now follows. Collapsing always plays whatever animators were built.
     */
    private fun playAnimTogether(isFocus: Boolean, animators: List<Animator>) {
        if (isFocus) {
            if (hasEnoughCp(cpListResult)) {
                isPanelShowing = true
                playAnimTogether(animators)
            } else {
                focusHandler?.updateFollowState(true)
            }
        } else {
            playAnimTogether(animators)
        }
    }

    /**
     * 是否允许关注后推荐更多达人
     */
    private fun isEnableRecommendMoreCp(): Boolean {
        return Services.get(PrivacyService::class.java)?.isPolicyAccepted().isNotFalse()
    }

    @Deprecated("Deprecated in Java")
    override fun syncSubCount(subscribeItemList: MutableList<SubSimpleItem>?) {
        SubListNotifier.notifySubCount(this, subscribeItemList)
    }

    /**
     * Called by MyFocusCache when a follow changes elsewhere; only a non-empty id matching this
     * guest counts. After refreshing the controller, an unfollow collapses like onFocus(false); a
     * follow with no data and no load in progress on dataLoader starts a separate load.
     */
    override fun syncSubItem(simple: SubSimpleItem) {
        if (isEnableRecommendMoreCp().not()) {
            return
        }
        if (StringUtil.isEqualNonEmpty(simple.id, guestInfo?.userFocusId)) {
            focusHandler?.onActionClick()
            if (UserFocusCache.getInstance().isFocused(guestInfo).not()) {
                onFocus(false)
                focusStatusChangedListener?.invoke(false)
            } else if (dataLoader.isLoading().not() && cpListResult == null) {
                // This request's success only slides the button and shows the arrow, pointing
                // down, without opening the panel, and stores the result only when it has enough
                // entries.
                loadMoreCp(RecommendMediaRequest(object : RecommendMediaRequest.RecommendMediaCallback {
                    override fun onSuccess(result: Response4RecommendMediaList?) {
                    hideLoading()
                    if (hasEnoughCp(result)) {
                        arrowView.rotation = 0f
                        playAnimTogether(listOfNotNull(playFocusBtnMoveAnim(true)))
                        cpListResult = result
                    }
                    }

                    // Failures share the view's handlers, which hide loading and clear
                    // cpListResult.
                    override fun onError() = this@DetailOmFocusBtn.onError()

                    override fun onCanceled() = this@DetailOmFocusBtn.onCanceled()
                }))
                focusStatusChangedListener?.invoke(true)
            }
        }
    }

    /**
     * Toggles the panel from the arrow; the no-op action means a collapse here keeps cpListResult,
     * unlike a focus-triggered collapse, so the panel can reopen without reloading.
     */
    open fun arrowViewOnClick(item: Item, channelId: String?) {
        val newExpandState = isPanelShowing.not()
        FocusMoreReporter.reportMoreFocusClick(newExpandState, item, channelId)
        playAnimTogether(
            newExpandState, listOfNotNull(
                playArrowRotateAnim(newExpandState), playFocusMorePanelAnim(newExpandState) {}))
    }

    /**
     * All animators start at once in one AnimatorSet; an empty list is a no-op.
     */
    fun playAnimTogether(animatorList: List<Animator>) {
        if (animatorList.isEmpty()) {
            return
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    open fun getLayoutResID(): Int {
        return com.tencent.news.news.list.R.layout.f14_card_footer_focus_more_tail
    }

    /**
     * Saved on detach so a view bound later to the same Item can reopen the panel in the same
     * state via restoreFocusMorePanel.
     */
    private fun storeFocusMoreStatus() {
        item?.putExtraData("key_restore_EXPEND", isPanelShowing)
        item?.putExtraData("key_restore_data", cpListResult)
    }

    /**
     * Applies the saved state at once without animation: with enough saved data the arrow shows,
     * and the panel is either open at full height with the arrow at 180 degrees or hidden with the
     * arrow at 0. Otherwise everything is reset to the unexpanded layout.
     */
    fun restoreFocusMorePanel() {
        val restoreIsExpend = item?.getExtraData("key_restore_EXPEND") as? Boolean
        val restoreData = item?.getExtraData("key_restore_data") as? Response4RecommendMediaList
        if (focusBtn.isFocused && hasEnoughCp(restoreData)) {
            cpListResult = restoreData
            arrowView.visibility = VISIBLE
            if (restoreIsExpend.isTrue()) {
                isPanelShowing = true
                focusMorePanelCtrl?.bindData(cpListResult!!, channelId, item)
                focusMorePanelCtrl?.view?.visibility = VISIBLE
                ViewUtils.setHeightValueLp(focusMorePanelCtrl?.view, getMaxMoveDistance())
                arrowView.rotation = 180f
            } else {
                isPanelShowing = false
                focusMorePanelCtrl?.view?.visibility = GONE
                arrowView.rotation = 0f
            }
            // Same margin as the end value of playFocusBtnMoveAnim(true), leaving room for the
            // arrow.
            ViewUtils.setRightMargin(focusBtn, FocusConstants.focusSize)
        } else {
            ViewUtils.setRightMargin(focusBtn, 0)
            arrowView.visibility = GONE
            focusMorePanelCtrl?.view?.visibility = GONE
            cpListResult = null
            isPanelShowing = false
        }
    }

    /**
     * Clearing the data lets the next follow trigger a new load.
     */
    override fun onCanceled() {
        hideLoading()
        cpListResult = null
    }

    override fun onError() {
        hideLoading()
        cpListResult = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and removed on detach, so only attached views get follow updates.
        MyFocusCache.getInstance().addSubListener(this)
        registerEvent()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        focusLottie?.cancelAnimation()
        MyFocusCache.getInstance().removeSubListener(this)
        unregisterEvent()
        // Runs after the listeners are removed so the saved state is final for this attachment.
        storeFocusMoreStatus()
    }

    private fun registerEvent() {
        // The null check keeps repeated attaches from subscribing twice.
        if (listEventReceiver == null) {
            listEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent::class.java).subscribe {
                // A write-back event with code 3 rebinds the controller to the current guestInfo.
                if (it != null && it.code == 3) {
                    focusHandler?.setDataProvider(guestInfo)
                }
            }
        }
    }

    private fun unregisterEvent() {
        listEventReceiver?.unsubscribe()
        listEventReceiver = null
    }

    open fun initView() {
    }

    open fun showLoading() {
    }

    open fun hideLoading() {
    }

    /**
     * Without an item it logs, shows the error tip and sends nothing; without guestInfo the
     * loading state and lottie still show but no request is sent.
     */
    open fun loadMoreCp(request: RecommendMediaRequest) {
        if (item == null) {
            LogFacade.error("DetailOmFocusBtn", "loadMoreCp item==null ==========================")
            dataErrorTip()
            return
        }

        showLoading()
        focusLottie?.visibility = View.VISIBLE
        focusLottie?.playAnimation()

        guestInfo?.run { request.requestRecommendList(item, this, false) }
    }

    open fun dataErrorTip() {}

    /**
     * Result of the default loader: it is stored and the full follow path runs, expanding only if
     * there are enough entries.
     */
    override fun onSuccess(cpListResult: Response4RecommendMediaList?) {
        hideLoading()
        this.cpListResult = cpListResult
        playAnimTriggeredByFocus(true)
    }

    /**
     * 关注按钮位移动画，同时控制箭头的显示与隐藏。
     * @param right: 是否为箭头腾出位置并显示箭头。
     */
    open fun playFocusBtnMoveAnim(right: Boolean): Animator? {
        // Returns null when the arrow is already in the target state, e.g. right=true with the
        // arrow visible, so repeated calls add no extra slide.
        if ((right && ViewUtils.isVisible(arrowView)) || (right.not() && ViewUtils.isVisible(arrowView).not())) {
            return null
        }
        if (RemoteValueConfig.isPushNEnabled().not()) {
            return null
        }
        // Example: right=true animates the button's right margin from 0 to focusSize over 250 ms
        // and shows the arrow at the start; right=false goes from focusSize to 0 and hides the
        // arrow only at the end.
        val moveSize = FocusConstants.focusSize
        return ValueAnimator.ofInt(if (right) 0 else moveSize, if (right) moveSize else 0).apply {
            duration = 250.toLong()
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorCallbackListener() {
                override fun onAnimationStart(animation: Animator) {
                    if (right) arrowView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (right.not()) arrowView.visibility = View.INVISIBLE
                }
            })
            addUpdateListener {
                ViewUtils.setRightMargin(focusBtn, it.animatedValue as Int)
            }
        }
    }

    /**
     * 箭头旋转动画
     */
    fun playArrowRotateAnim(showMore: Boolean): Animator {
        // 0 to 180 degrees points the arrow for an open panel, 180 to 0 for a closed one.
        val start = if (showMore) 0f else 180f
        val end = if (showMore) 180f else 0f
        return ObjectAnimator.ofFloat(arrowView, "rotation", start, end).apply {
            duration = 250.toLong()
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    /**
     * 达人推荐面板展开/收起动画。
     * 推荐数量不足时不执行展开动画。
     */
    fun playFocusMorePanelAnim(showMore: Boolean, action: () -> Unit): ValueAnimator? {
        // Expanding with too few recommendations is refused: it logs the count, shows the error
        // tip and returns null.
        if (showMore && hasEnoughCp(cpListResult).not()) {
            LogFacade.error("DetailOmFocusBtn",
                "not enough cpListResult size:" + CollectionUtils.sizeOrZero(cpListResult?.cplist))
            dataErrorTip()
            return null
        }

        // 父布局原本不裁剪子 View 时，动画期间临时开启裁剪
        var clip = false
        // Returns null when no panel controller has been set.
        val animator = focusMorePanelCtrl?.let { focusMorePanelCtrl->
            ValueAnimator.ofInt(if (showMore) 0 else getMaxMoveDistance(), if (showMore) getMaxMoveDistance() else 0).apply {
                duration = 250.toLong()
                interpolator = DecelerateInterpolator()
                addUpdateListener {
                    val value = it.animatedValue as Int
                    focusMorePanelCtrl.view.layoutParams.height = value
                    focusMorePanelCtrl.view.requestLayout()
                }
                // Read when the animator is built, before it starts: true means the parent did not
                // clip before this animation.
                clip = (focusMorePanelCtrl.view.parent as ViewGroup).clipChildren.not()
                addListener(object : AnimatorCallbackListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // Data is bound and the panel made visible only at expand start, so it
                        // grows from height 0 with current content.
                        if (showMore) {
                            cpListResult?.let {
                                focusMorePanelCtrl.bindData(it, channelId, item)
                                ViewUtils.setVisibleOrGone(focusMorePanelCtrl.view, true)
                            }
                        }
                        if (clip) {
                            (focusMorePanelCtrl.view.parent as ViewGroup).clipChildren = true
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Only a collapse clears the flag and runs the caller's action, and only
                        // after the panel is fully closed.
                        if (showMore.not()) {
                            ViewUtils.setVisibleOrGone(focusMorePanelCtrl.view, false)
                            isPanelShowing = false
                            action()
                            if (clip) {
                                (focusMorePanelCtrl.view.parent as ViewGroup).clipChildren = false
                            }
                        }
                    }
                })
            }
        }
        return animator
    }

    /**
     * 关注状态触发的面板动画，收起后清空推荐数据
     */
    open fun triggerByFocusPanelAnim(toShow: Boolean): ValueAnimator? {
        // A collapse caused by unfollowing also drops the data, so a later follow reloads it.
        return playFocusMorePanelAnim(toShow) {
            cpListResult = null
        }
    }

    /**
     * "1" means the next arrow tap would expand the panel, "0" that it would collapse.
     */
    fun isToExpand() = if (isPanelShowing) "0" else "1"

    open fun setReportData() {
        // The is_expand value is computed when each report is built, so it reflects the panel
        // state at that moment.
        arrowView.reportExposure("em_expand") {
            it.dynamicParams(object : AutoReportData {
                override fun getExtraParams(): Map<String, Any> = mapOf("is_expand" to isToExpand())
            })
        }
    }

    /**
     * Example: with a minimum count of 3, a list of 2 gives false and 3 gives true; a null result
     * counts as 0.
     */
    fun hasEnoughCp(cpListResult: Response4RecommendMediaList?) =
        CollectionUtils.sizeOrZero(cpListResult?.cplist) >= ClientExpHelper.getLeastRecommendCpCount()

    /**
     * Also sets the lottie status read by setData, so call this before setData.
     */
    fun setFocusBtnConfigBehavior(focusBtnConfigBehavior: FocusBehaviorConfigContract, lottieStatus: String) {
        this.focusBtnConfigBehavior = focusBtnConfigBehavior
        focusBtn.setFocusBtnConfigBehavior(focusBtnConfigBehavior)
        this.lottieStatus = lottieStatus
    }

    /**
     * Needed for any panel animation and for restoring the panel; without it only the button slide
     * and arrow run.
     */
    fun setFocusMorePanelController(focusMorePanelCtrl: IMoreFocusView) {
        this.focusMorePanelCtrl = focusMorePanelCtrl
    }

    /**
     * 获取当前达人关注Btn的关注状态
     * @return 关注状态 true：已关注；false：未关注
     */
    val isUserFocused: Boolean
        get() = focusBtn.isFocused
}
