/*
 * Shows a full-screen toggle button beneath a short video and keeps it placed and shown to fit the
 * video's geometry. Geometry arrives through HandyEvent JSON payloads in onEvent, is stored in
 * marginTop, videoHeight and containerHeight, and drives layoutViewOnNormalScreen. A tap either
 * plays a Lottie toggle animation and calls clearScreenAction (vertical items), or forwards to
 * registered outer listeners (other items). setData must run before events or clicks matter,
 * because both event matching and the vertical check read the stored item. Two separate animators,
 * showOrHideAnim and showAnim, both write the wrapper's alpha.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.reverseAnimation
import com.tencent.news.animator.AnimatorInterpolators
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoResIdsA
import com.tencent.news.extension.isTrue
import com.tencent.news.extension.toPositveOrDefaultValue
import com.tencent.news.handy.dispatcher.EventDispatcher2
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.log.LogDelegate
import com.tencent.news.kkvideo.shortvideo.VideoPageHost as ContainerContract
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.kkvideo.shortvideov2.eventdispatcher.CareVideoDispatcher
import com.tencent.news.kkvideo.shortvideov2.transition.CareVideoPageState
import com.tencent.news.kkvideo.shortvideov2.transition.findTransitionBehavior
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.res.ResourceIds
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.tip.TipDisplay
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.video.behavior.ConditionalAction
import com.tencent.news.video.view.widget.VideoControlListener
import com.tencent.qqlive.module.videoreport.collect.EventCollector
import org.json.JSONObject

class CareVideoFullScreenButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), ShortVideoItemView, View.OnClickListener, VideoControlListener {

    /**
     * Current item, set by setData; its id is part of the position-change event name that onEvent
     * matches.
     */
    private var item: Item? = null
    private var eventDispatcher: CareVideoDispatcher? = null
    /**
     * Toggled on every click whether or not the click is forwarded; setData and dismissInScreen
     * read it to undo the vertical full-screen state.
     */
    private var fullScreenOn = false
    /**
     * Called with false when a vertical item is toggled by a click, and with true when that state
     * is reset in setData or dismissInScreen.
     */
    var clearScreenAction: ((Boolean) -> Unit)? = null
    private var operatorHandler: VideoPageHost? = null
    /**
     * Fade driven by the fullscreen-button animation event; it is cancelled before each new fade
     * so that two fades never fight over alpha.
     */
    private var showOrHideAnim: Animator? = null
    /**
     * Separate 100 ms fade-in from layoutViewOnNormalScreen, kept so a running one is not
     * restarted.
     */
    private var showAnim: Animator? = null
    private var marginTop = 0
    private var videoHeight = 0
    private var containerHeight = 0
    /**
     * A set, so adding the same listener twice still calls it once per click.
     */
    private val outerClickListeners: HashSet<View.OnClickListener> = HashSet()
    private val fullscreenBtnWrapper: LinearLayout
    private var fullscreenView: LottieAnimationView? = null

    /**
     * Only the wrapper gets the click listener, so taps on the rest of this layout do not toggle;
     * the wrapper is also registered for element reporting.
     */
    init {
        LayoutInflater.from(context).inflate(ShortVideoResIdsA.shortVideoIdL01, this, true)
        fullscreenBtnWrapper = findViewById<LinearLayout>(ShortVideoIds.fullscreenWrapperId)
        fullscreenView = findViewById(ShortVideoIds.fullscreenViewId)
        fullscreenBtnWrapper.setOnClickListener(this)
        ElementReporter.ElementReporterBuilder()
            .setElementWithId(fullscreenBtnWrapper, "em_video_full")
            .report()
    }

    // Event data is a Pair of (fade in, animated)
    private fun handleAnim(event: HandyEvent<*>) {
        // Any payload that is not a Pair of two Booleans is ignored without changing alpha.
        val (isVertical, canAnimate) = (event.data as? Pair<*, *>?) ?: return
        val isVerticalBool = isVertical as? Boolean ?: return
        val canAnimateBool = canAnimate as? Boolean ?: return
        showOrHideAnim?.cancel()
        // Without animation the alpha jumps straight to its end value: 1 when the first flag is
        // true, 0 otherwise.
        if (!canAnimateBool) {
            fullscreenBtnWrapper.alpha = if (isVerticalBool) 1f else 0f
            return
        }
        val anim: ValueAnimator = if (isVerticalBool) ValueAnimator.ofFloat(0f, 1f)
        else ValueAnimator.ofFloat(1f, 0f)
        anim.addUpdateListener {
            fullscreenBtnWrapper.alpha = it.animatedValue as Float
        }
        // Symmetric ease-in-out curve over 300 ms, fading 0 to 1 or 1 to 0.
        anim.interpolator = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
        anim.duration = 300L
        anim.start()
        showOrHideAnim = anim
    }

    private fun initFullScreenView() {
        fullscreenView?.setAnimationFromUrl(FULL_SCREEN_LOTTIE_URL_V1_NEW_STYLE)
        // Progress 0 is the not-full-screen frame, matching fullScreenOn being false after
        // setData.
        fullscreenView?.setScale(0.5f)
        fullscreenView?.setProgress(0f)
    }

    private fun layoutView(item: Item, animate: Boolean) {
        // Calls with animate false, as from setData and the cover-position event, change nothing
        // here.
        if (!animate) return
        if (item.isVerticalVideo()) layoutViewOnFullscreenVideo()
        else layoutViewOnNormalScreen()
    }

    private fun layoutViewOnFullscreenVideo() {
        ViewUtils.setVisibilityValue(fullscreenBtnWrapper, View.INVISIBLE)
    }

    private fun layoutViewOnNormalScreen() {
        // Ratio is taken against containerHeight; toPositveOrDefaultValue supplies the screen
        // height as the other value.
        val screenHeight = containerHeight.toPositveOrDefaultValue(ScreenUtils2.getScreenHeight())
        // Show the button below the video only while the video takes less than 32% of the height
        val showFullscreenBtn = videoHeight > 0 && videoHeight / screenHeight.toFloat() < 0.32
        if (showFullscreenBtn) {
            ViewUtils.setVisibilityValue(fullscreenBtnWrapper, View.VISIBLE)
            // A fade already in progress is left running, so repeated position events do not make
            // the button flicker.
            if (!showAnim?.isRunning.isTrue()) {
                val anim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
                anim.addUpdateListener {
                    fullscreenBtnWrapper.alpha = it.animatedValue as Float
                }
                anim.interpolator = AnimatorInterpolators.defaultInterpolator()
                anim.duration = 100L
                anim.start()
                showAnim = anim
            }
            // Font scales above 1.0 pick a different spacing resource between the video and the
            // button.
            val spaceTopBottom = if (AppUtil.getFontScale() > 1.0f) {
                DimenUtils.getDimenPxInt(ResourceIds.resId068)
            } else {
                DimenUtils.getDimenPxInt(ResourceIds.resId280)
            }
            // The whole view is moved, not just the wrapper; its top margin is set to the video's
            // top plus its height plus the spacing, e.g. 200 + 600 + spacing.
            ViewUtils.setTopMargin(this, marginTop + videoHeight + spaceTopBottom)
            return
        }
        ViewUtils.setVisibilityValue(fullscreenBtnWrapper, View.INVISIBLE)
    }

    /**
     * Geometry is always stored, but layout is redone only when isFullOperation is true; the cover
     * event leaves it false and resets containerHeight to 0.
     */
    private fun onVideoPositionChange(
        marginTop: Int, videoHeight: Int, containerHeight: Int = 0, isFullOperation: Boolean = false
    ) {
        this.marginTop = marginTop
        this.videoHeight = videoHeight
        this.containerHeight = containerHeight
        item?.let { layoutView(it, isFullOperation) }
    }

    /**
     * Entering plays the Lottie forward from frame 0; leaving starts at progress 1 and plays in
     * reverse, so each toggle animates from the opposite end.
     */
    private fun playFullScreenAnimation(fullscreen: Boolean) {
        clearLottieAnimation()
        if (fullscreen) {
            fullscreenView?.setProgress(0f)
            fullscreenView?.playAnimation()
        } else {
            fullscreenView?.setProgress(1f)
            fullscreenView?.reverseAnimation()
        }
    }

    private fun updateToggleFullScreenState(fullscreen: Boolean) {
        playFullScreenAnimation(fullscreen)
    }

    private fun clearLottieAnimation() {
        if (fullscreenView?.isAnimating == true) {
            fullscreenView?.cancelAnimation()
        }
    }

    // Reads a typed value from the event's JSON payload, logging why it is missing
    private inline fun <reified T> HandyEvent<*>.getProperty(key: String): T? {
        val json = data as? JSONObject
        if (json == null) {
            LogDelegate.warn("Note: cannot convert data to JSONObject from handy event " + this)
            return null
        }
        val value = json.opt(key)
        if (value == null) {
            LogDelegate.warn("Note: get null data from JSONObject from handy event " + this)
            return null
        }
        if (value !is T) {
            LogDelegate.warn("Note: wrong type data get from JSONObject from handy event " + this)
            return null
        }
        return try {
            json.opt(key) as T
        } catch (ex: ClassCastException) {
            LogDelegate.warn("Note: this should not happen, event: " + this)
            null
        }
    }

    /**
     * Null listeners are dropped.
     */
    override fun addClickListener(listener: View.OnClickListener?) {
        listener?.let { outerClickListeners.add(listener) }
    }

    /**
     * These lifecycle and playback overrides only delegate to the inherited implementations and
     * add no behavior of their own.
     */
    override fun attachContainerContract(container: ContainerContract?) {
        super.attachContainerContract(container)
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

    override fun dismissInScreen(animated: Boolean) {
        clearLottieAnimation()
        // Undoes an active vertical full-screen state: onClick toggles fullScreenOn back and
        // starts the reverse animation, then progress is forced to 0 and clearScreenAction gets
        // true.
        if (fullScreenOn.isTrue() && item.isVerticalVideo()) {
            onClick(this)
            fullscreenView?.setProgress(0f)
            clearScreenAction?.invoke(true)
        }
    }

    override fun isInLongPressState() = super.isInLongPressState()

    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent) = super.onActivityKeyDown(keyCode, event)

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onAutoChange(auto: Boolean) {}

    override fun onBack() = super.onBack()

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun onClick(v: View?) {
        // The click is wrapped in the report collector's before/after calls so the toggle and
        // forwarding happen between them.
        EventCollector.getInstance().onViewClickedBefore(v)
        fullScreenOn = !fullScreenOn
        if (item.isVerticalVideo()) {
            updateToggleFullScreenState(fullScreenOn)
            clearScreenAction?.invoke(false)
        } else {
            // For non-vertical items, forwarding is blocked while the page state reports
            // blockedByPublish, and a tip is shown instead; fullScreenOn has still been flipped
            // above.
            val videoPageState: CareVideoPageState? = findTransitionBehavior(operatorHandler)
            if (videoPageState?.blockedByPublish.isTrue()) {
                TipDisplay.showTip("数据刷新中，请稍候~")
            } else {
                // runIfIdle on the dispatcher's ConditionalAction service runs before the outer
                // listeners are told of the click.
                eventDispatcher?.getService(ConditionalAction::class.java)?.runIfIdle()
                outerClickListeners.forEach { outer -> outer.onClick(v) }
            }
        }
        EventCollector.getInstance().onViewClicked(v)
    }

    override fun onEvent(e: HandyEvent<*>) {
        super.onEvent(e)
        when (e.identifier) {
            "event_id_video_position_change" + item?.id -> {
                // Keys that are missing or not Int fall back to 0, which hides the button because
                // videoHeight becomes 0.
                val marginTop = e.getProperty<Int>("data_id_margin_top") ?: 0
                val videoHeight = e.getProperty<Int>("data_id_video_height") ?: 0
                val containerHeight = e.getProperty<Int>("data_id_video_container_height") ?: 0
                // Only this event relayouts the view; the cover event below only stores the
                // geometry.
                onVideoPositionChange(marginTop, videoHeight, containerHeight, isFullOperation = true)
            }
            "event_id_cover_position_change" -> {
                val marginTop = e.getProperty<Int>("data_id_margin_top") ?: 0
                val videoHeight = e.getProperty<Int>("data_id_video_height") ?: 0
                onVideoPositionChange(marginTop, videoHeight)
            }
            "event_id_fullscreen_btn_anim" -> handleAnim(e)
        }
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPullLeft(percent: Float) {
        super.onPullLeft(percent)
    }

    override fun onTouchEventCancel() {
        super.onTouchEventCancel()
    }

    override fun onTouchEventDown(event: MotionEvent, handler: VideoUiContext?) {
        super.onTouchEventDown(event, handler)
    }

    override fun onTouchEventUp() = super.onTouchEventUp()

    override fun onVideoComplete(completed: Boolean) {
        super.onVideoComplete(completed)
    }

    override fun onVideoPause() {
        super.onVideoPause()
    }

    override fun onVideoPrepared() {
        super.onVideoPrepared()
    }

    override fun onVideoStart() {
        super.onVideoStart()
    }

    override fun onVideoStartRender() {
        super.onVideoStartRender()
    }

    override fun onVideoStop(what: Int, extra: Int, info: String?) {
        super.onVideoStop(what, extra, info)
    }

    override fun performDoubleTap(x: Float, y: Float) {
        super.performDoubleTap(x, y)
    }

    override fun performSingleTap() {
        super.performSingleTap()
    }

    override fun release() {
        super.release()
    }

    /**
     * Resets any full-screen state left from a recycled item before binding the new one, undoing
     * it the same way dismissInScreen does.
     */
    override fun setData(item: Item, pos: Int, channel: String) {
        this.item = item
        if (fullScreenOn) {
            fullscreenView?.setProgress(0f)
            clearScreenAction?.invoke(true)
        }
        fullScreenOn = false
        initFullScreenView()
        // With animate false this returns at once, so the button stays invisible until a
        // video-position event lays it out.
        layoutView(item, false)
        ViewUtils.setVisibilityValue(fullscreenBtnWrapper, View.INVISIBLE)
    }

    override fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
        // Needs a CareVideoDispatcher; any other dispatcher type throws ClassCastException here.
        this.eventDispatcher = eventDispatcher as CareVideoDispatcher
    }

    override fun setPageOperatorHandler(container: VideoPageHost?) {
        this.operatorHandler = container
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

    fun setVisibility(isVisible: Boolean) {}

    companion object {
        /**
         * Lottie source loaded by initFullScreenView on every setData.
         */
        const val FULL_SCREEN_LOTTIE_URL_V1_NEW_STYLE =
            "https://cdn.example/commonfile/fullscreen_button.lottie"
    }

}
