/*
 * Shows a bottom swipe-up guide bubble on a short-video item once playback passes a progress
 * threshold, then collapses it again. Progress events arrive through onEvent, are filtered by
 * isDisplayLimited against the page host's behaviors and scene, and then reach showGuide, which
 * inflates the ViewStub once, animates the bubble in and posts an auto-dismiss. One shared update
 * listener drives both the show and the dismiss animators: it resizes the container and the anchor
 * view and fades and slides the guide view. The shown flag pairs each show with at most one
 * dismiss, and setData and setPageOperatorHandler supply the position and host that the limit
 * checks read.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.PathInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.autoreport.PageReport
import com.tencent.news.autoreport.reportExposureOnce
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.extension.getDimenPixels
import com.tencent.news.extension.getFirstChild
import com.tencent.news.extension.hideView
import com.tencent.news.extension.isTrue
import com.tencent.news.handy.dispatcher.EventDispatcher2 as EventDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.contract.LastItemUtil
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideDisplayLimit
import com.tencent.news.kkvideo.shortvideov2.behavior.CareGuideType
import com.tencent.news.kkvideo.shortvideov2.transition.isTransitionLocked
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.dispatchCpError
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.view.ViewUtils
import com.airbnb.lottie.ext.setZipFromAssets
import org.json.JSONObject

/**
 * 视频消息流 > 关注引导View - 底部上滑气泡
 */
class CareVideoGuideView(
    private val viewStub: ViewStub,
    private val anchorView: View,
    private val visibilityCondition: () -> Boolean,
) : ShortVideoItemView {
    /**
     * Resolved on the first animation frame, so visibilityCondition is read only once to pick the
     * large or normal height; later changes to the condition are ignored.
     */
    private lateinit var animHeight: Lazy<Int>
    private lateinit var translationHeight: Lazy<Int>

    private lateinit var  animatorUpdateListener: ValueAnimator.AnimatorUpdateListener

    private lateinit var  autoDismissTask: Runnable

    init {
        this.viewStub.setLayoutResource(ShortVideoLayouts.careVideoGuideLayout)

        this.animHeight = kotlin.lazy {
            if (this.visibilityCondition.invoke()) {
                getDimenPixels(ResourceIds.careGuideAnimHeightLarge)
            } else {
                getDimenPixels(ResourceIds.careGuideAnimHeight)
            }
        }

        // Negative, so at fraction 0 the guide sits shifted up by this dimension and slides down
        // to 0 as the fraction reaches 1.
        this.translationHeight = kotlin.lazy {
            -getDimenPixels(ResourceIds.careGuideTranslationHeight)
        }

        // Maps the animated fraction v to layout. For an animHeight of 200px and v = 0.5, the
        // container gets 100px, the guide is at half its offset and half opaque, and the anchor
        // gets 100px plus its base height. Show runs v from 0 to 1 and dismiss from 1 to 0, so
        // both go through this same code in reverse.
        this.animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animator ->
            val v = animator.animatedValue as Float
            val hPx = (this.animHeight.value * v).toInt()

            // containerView stays null until inflateGuide runs, so the container resize is skipped
            // before inflation.
            this.containerView?.let {
                val lp = it.layoutParams
                lp.height = hPx
                it.layoutParams = lp
            }

            this.guideView?.let {
                it.translationY = this.translationHeight.value * (1 - v)
            }

            this.guideView?.let {
                it.alpha = v
            }

            // The anchor is resized on every frame even if the guide was never inflated, keeping
            // the base height under the bubble.
            anchorView.let {
                val lp = it.layoutParams
                lp.height = hPx + (getDimenPixels(ResourceIds.careGuideAnchorBaseHeight))
                it.layoutParams = lp
            }
        }

        // A single Runnable instance, so the delayed post in showGuide and the calls in release
        // and dismissImmediately all refer to the same task.
        this.autoDismissTask = Runnable { this.animateDismiss() }
    }

    private var  containerView: ViewGroup? = null
    private var  lottieView: LottieAnimationView? = null
    private var  guideView: View? = null
    private var  pageOperatorHandler: VideoPageHost? = null

    /**
     * Stays -1 until setData runs; the display-limit and last-item checks use it.
     */
    private var  position: Int = -1
    /**
     * True from showGuide until animateDismiss starts; it guards against showing twice and
     * dismissing twice.
     */
    private var  shown: Boolean = false

    override fun attachContainerContract(contract: ContainerContract?) {
        super.attachContainerContract(contract)
    }

    override fun attachToPager() {
        super.attachToPager()
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun detachToPager() {
        super.detachToPager()
    }

    /**
     * Hides the container at once without the collapse animation and leaves shown unchanged.
     */
    override fun dismissInScreen(flag: Boolean) {
        super.dismissInScreen(flag)
        hideContainer()
    }

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onActivityKeyDown(keyCode, event)
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onBack(): Boolean {
        return super.onBack()
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun onEvent(event: HandyEvent<*>) {
        // Only progress events are handled. Limits are checked before the cast, and a missing key
        // gives 0 from optLong, which fails the position check.
        if (event.identifier == "event_id_progress_update") {
            if (isDisplayLimited()) {
                return
            }
            val data = event.data as JSONObject
            onProgressUpdate(data.optLong("data_id_position"), data.optLong("data_id_duration"))
        }
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPullLeft(distance: Float) {
        super.onPullLeft(distance)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onVideoComplete(flag: Boolean) {
        super.onVideoComplete(flag)
    }

    override fun onVideoPause() { super.onVideoPause() }

    override fun onVideoPrepared() { super.onVideoPrepared() }

    override fun onVideoStart() { super.onVideoStart() }

    override fun onVideoStartRender() { super.onVideoStartRender() }

    override fun onVideoStop(
        what: Int,
        extra: Int,
        message: String?
    ) {
        super.onVideoStop(what, extra, message)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super.performSingleTap()
    }

    override fun release() {
        super.release()
        // Stops the looping arrow animation started in inflateGuide.
        lottieView?.cancelAnimation()
        SchedulerDispatch.postToEntryQueue(autoDismissTask)
    }

    /**
     * Only the position is kept; the item and channel are not used.
     */
    override fun setData(item: Item, position: Int, channel: String) {
        this.position = position
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher<*>) {
        super.setEventDispatcher(dispatcher)
    }

    override fun setPageOperatorHandler(handler: VideoPageHost?) {
        this.pageOperatorHandler = handler
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun updateItem(item: Item) {
        super.updateItem(item)
    }

    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun onCpError(
        isOpen: Boolean,
        originalItem: Item,
        reason: String?,
        lockStatus: Int,
        errCode: Int,
        isToast: Boolean,
        singleClickUrl: View.OnClickListener?,
        buttonClickListener: View.OnClickListener?,
        pendantClickListener: View.OnClickListener?,
        reportListener: View.OnClickListener?,
    ) {
        dispatchCpError(this, isOpen, originalItem, reason, lockStatus, errCode, isToast, singleClickUrl, buttonClickListener, pendantClickListener, reportListener)
    }

    private fun inflateGuide() {

        // A ViewStub can be inflated only once, so later calls return here and reuse the views.
        if (this.containerView != null) {
            return
        }

        val rootView = this.viewStub.inflate() as ViewGroup
        this.containerView = rootView
        this.lottieView = rootView.findViewById(ShortVideoIds.lottieViewId)
        this.lottieView?.apply {
            this.setZipFromAssets(viewStub.context, "animation/qn_group_jiantou.lottie")
            // A repeat count of -1 loops the animation until cancelAnimation is called in release.
            this.setRepeatCount(-1)
            this.playAnimation()
        }

        // The first child is the element that the update listener slides and fades.
        guideView = rootView.getFirstChild()

        // Reports the exposure once for this view, then walks the page for reporting.
        rootView.reportExposureOnce("em_slide_up", true)
        PageReport.traversePage(rootView)

        if (visibilityCondition.invoke()) {
            ViewUtils.setMaxWidthRes(guideView, getDimenPixels(ResourceIds.careGuideMaxWidth))
        }

    }
    /**
     * 判断是否不展示底部上滑引导
     */
    private fun isDisplayLimited(): Boolean {
        // Asks the host's CareGuideDisplayLimit behavior about the bottom-swipe guide at this
        // position; without a host or behavior the chain yields null.
        val limited = pageOperatorHandler?.getBehavior(CareGuideDisplayLimit::class.java)
            ?.canDisplay(position, CareGuideType.BOTTOM_SWIPE)

        if (limited.isTrue()) return true

        // Scene 1 takes the controller's answer directly. Every other scene goes through the
        // checks below, and only scene 2 can reach false; for example, scene 3, or a null scene
        // when there is no host, returns true at the scene check.
        return when (pageOperatorHandler?.getVerticalVideoScene()) {
            1 -> VerticalVideoGuideController.shouldShowGuide()
            else -> {
                if (GuideStateManager.shouldShowGuide()) return true
                if (pageOperatorHandler?.getVerticalVideoScene() != 2) return true
                // 当前activity正在执行转场，不显示
                if (isTransitionLocked(pageOperatorHandler)) return true
                if (LastItemUtil.isLastItem(pageOperatorHandler, position)) return true
                false
            }
        }
    }

    private fun onProgressUpdate(p: Long, d: Long) {
        // Position 6000 with duration 30000 shows the guide, while position 5000 does not because
        // the check is strictly greater than 5000.
        if (p > 0 && d >= 0 && p > 5000) {
            showGuide()
        }
    }

    // region 底部上滑 推荐流气泡
    private fun showGuide() {
        // Progress events keep arriving after the guide is shown, so this return keeps it from
        // re-animating.
        if (shown) {
            return
        }
        GuideStateManager.markGuideShown()
        shown = true

        // Records this showing, so later canDisplay queries for this position and type can account
        // for it.
        pageOperatorHandler?.getBehavior(CareGuideDisplayLimit::class.java)
            ?.add(position, CareGuideType.BOTTOM_SWIPE)

        VerticalVideoGuideController.showGuide(this.pageOperatorHandler)
        inflateGuide()

        // Expands over 300 ms with an ease-out path curve.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300L
        animator.interpolator = PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f)
        animator.addUpdateListener(animatorUpdateListener)
        animator.start()

        // Dismisses the bubble automatically 5000 ms after it is shown.
        SchedulerDispatch.postDelayed(autoDismissTask, 5000L)
    }

    private fun animateDismiss() {
        // Returns when the guide is not shown, so a second auto-dismiss or direct call does
        // nothing.
        if (shown.not()) {
            return
        }
        shown = false

        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 250L
        animator.interpolator = PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f)
        animator.addUpdateListener(animatorUpdateListener)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Hides the container only when the animation ends, by which point its height has
            // reached 0; a cancelled animation does not hide it.
            override fun onAnimationEnd(animation: Animator) {
                hideContainer()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    private fun dismissImmediately() {
        if (shown) {
            // The pending auto-dismiss is dropped and run at once, which starts the dismiss
            // animation.
            SchedulerDispatch.postToEntryQueue(autoDismissTask)
            autoDismissTask.run()
        }
    }

    private fun hideContainer() {
        containerView.hideView()
    }
    // endregion 底部上滑 推荐流气泡
}
