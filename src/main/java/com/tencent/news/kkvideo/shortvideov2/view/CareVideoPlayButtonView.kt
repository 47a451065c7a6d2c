/*
 * Overlays the video play-button image on a short-video card and moves and shows or hides it in
 * response to dispatcher events. setData stores the item and calls reLayout, which centers the
 * button for vertical videos and otherwise pins it to a computed top margin. Position-change
 * events update playBtnTopMargin and run reLayout again, so item and playBtnTopMargin are the
 * state these paths share. Show and hide events change the wrapper's alpha through two lazily
 * built animators that cancel each other. Most other interface callbacks only forward to the
 * interface defaults.
 */
package com.tencent.news.kkvideo.shortvideov2.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.handy.dispatcher.EventDispatcher2 as EventDispatcher
import com.tencent.news.handy.event.HandyEvent
import com.tencent.news.handy.event.getDataJsonObject
import com.tencent.news.kkvideo.VideoAutoPlayPolicy
import com.tencent.news.kkvideo.shortvideo.VideoPageHost
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost as PageOperatorHandler
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoItemView
import com.tencent.news.model.pojo.Item
import com.tencent.news.qnplayer.ui.VideoUiContext
import com.tencent.news.skin.SkinUtil
import com.tencent.news.ui.anim.AnimatorCallbackListener
import com.tencent.news.utils.view.ViewUtils

/**
 * Implements ShortVideoItemView, but only setData and onEvent add behavior here; every other
 * override delegates to super.
 */
class CareVideoPlayButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), ShortVideoItemView {
    private var playBtnWrapper: FrameLayout
    private var playBtn: ImageView
    /**
     * Built on the first animated hide and reused after that; showPlayBtn cancels it when it is
     * running.
     */
    private var playBtnHideAnim: ObjectAnimator? = null
    /**
     * Built on the first animated show and reused after that; hidePlayBtn cancels it when it is
     * running.
     */
    private var playBtnShowAnim: ObjectAnimator? = null
    /**
     * Null until setData runs, so earlier position events only store a margin and do not relayout.
     */
    private var item: Item? = null
    /**
     * Vertical center line of the video area in parent pixels; it stays 0 until a position-change
     * event arrives.
     */
    private var playBtnTopMargin = 0
    override fun isInLongPressState(): Boolean = super.isInLongPressState()

    init {
        LayoutInflater.from(context).inflate(ShortVideoLayouts.careVideoPlayButtonLayout, this, true)
        playBtnWrapper = findViewById<FrameLayout>(
            ShortVideoIds.playBtnWrapper
        )
        playBtn = findViewById<ImageView>(
            ShortVideoIds.playBtn
        )
        // Starts with the default placeholder image; nothing in this class swaps it later.
        SkinUtil.setImageViewRes(playBtn, VideoAutoPlayPolicy.getDefaultPlaceholderRes())
    }

    override fun attachContainerContract(host: VideoPageHost?) {
        super.attachContainerContract(host)
    }

    override fun onCardDraw() {
        super.onCardDraw()
    }

    override fun setPageOperatorHandler(handler: PageOperatorHandler?) {
        super.setPageOperatorHandler(handler)
    }

    override fun updatePosition(position: Int) {
        super.updatePosition(position)
    }

    override fun updateItem(item: Item) {
        super.updateItem(item)
    }

    override fun attachVideoContainer() {
        super.attachVideoContainer()
    }

    override fun attachToPager() {
        super.attachToPager()
    }

    override fun detachToPager() {
        super.detachToPager()
    }

    override fun showInScreen() {
        super.showInScreen()
    }

    override fun dismissInScreen(exceptAnim: Boolean) {
        super.dismissInScreen(exceptAnim)
    }

    override fun release() {
        super.release()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onHideByTabChange() {
        super.onHideByTabChange()
    }

    override fun onAndroidNActivityLeave() {
        super.onAndroidNActivityLeave()
    }

    override fun onBack() = super.onBack()

    override fun setData(item: Item, position: Int, from: String) {
        this.item = item
        reLayout(item)
    }

    override fun setEventDispatcher(dispatcher: EventDispatcher<*>) {
        super.setEventDispatcher(dispatcher)
    }

    /**
     * The show and hide cases cast data to Boolean, so an event with any other payload, or none,
     * throws. The video-position key is joined with the current item's id, so only events for this
     * card match it. The cover-position key has no id and matches for every card.
     */
    override fun onEvent(handyEvent: HandyEvent<*>) {
        super.onEvent(handyEvent)
        when (handyEvent.identifier) {
            "event_id_show_play_button" ->  showPlayBtn(handyEvent.data as Boolean)
            "event_id_hide_play_button" ->  hidePlayBtn(handyEvent.data as Boolean)
            // 加载按钮事件不处理
            "event_id_show_loading_button",
            "event_id_hide_loading_button" ->  {}
            "event_id_video_position_change" + item?.id ->  onVideoPositionChange(
                handyEvent.getDataJsonObject<Int>("data_id_margin_top")?:0,
                handyEvent.getDataJsonObject<Int>("data_id_video_height") ?: 0
            )
            "event_id_cover_position_change" -> onVideoPositionChange(
                handyEvent.getDataJsonObject<Int>("data_id_margin_top")?:0,
                handyEvent.getDataJsonObject<Int>("data_id_video_height") ?: 0
            )
        }
    }

    private fun reLayout(item: Item) {
        if (item.isVerticalVideo()) {
            layoutFullscreenVideo()
        } else {
            layoutNormalScreen()
        }
    }

    /**
     * Places the wrapper so that its center lies on playBtnTopMargin. For example, with marginTop
     * 100 and videoHeight 400 the margin is 300; a wrapper measured at 60 px tall gets a top
     * margin of 300 - 30 = 270, so its middle sits at 300.
     */
    private fun layoutNormalScreen() {
        // Measures without constraints so measuredHeight holds a value before the first layout
        // pass.
        playBtnWrapper.measure(
            MeasureSpec.UNSPECIFIED,
            MeasureSpec.UNSPECIFIED
        )
        ViewUtils.setTopMargin(
            playBtnWrapper,
            playBtnTopMargin -
                playBtnWrapper.measuredHeight / 2
        )
        val params = playBtnWrapper.layoutParams
        val relativeParams =
            params as? RelativeLayout.LayoutParams
        if (relativeParams != null) {
            // Removing CENTER_IN_PARENT matters when a card switches from a vertical item, because
            // that rule would otherwise override the top margin.
            relativeParams.removeRule(CENTER_IN_PARENT)
            relativeParams.addRule(ALIGN_PARENT_TOP)
            playBtnWrapper.layoutParams = relativeParams
        }
    }

    private fun layoutFullscreenVideo() {
        // Clears any margin left by the normal layout so the centered button is not pushed down.
        ViewUtils.setTopMargin(playBtnWrapper, 0)
        val params = playBtnWrapper.layoutParams
        val relativeParams =
            params as? RelativeLayout.LayoutParams
        if (relativeParams != null) {
            // Drops the top alignment set by layoutNormalScreen so the view centers on both axes.
            relativeParams.removeRule(ALIGN_PARENT_TOP)
            relativeParams.addRule(CENTER_IN_PARENT)
            playBtnWrapper.layoutParams = relativeParams
        }
    }

    /**
     * Missing margin or height values arrive here as 0, giving a center line of 0 for the missing
     * part.
     */
    private fun onVideoPositionChange(marginTop: Int, videoHeight: Int) {
        // Integer division truncates, so an odd height such as 401 gives 200.
        playBtnTopMargin = marginTop + videoHeight / 2
        item?.let { reLayout(it) }
    }

    private fun showPlayBtn(withAnim: Boolean) {
        // Cancelling the hide animator runs its cancel callback, which sets alpha to 0 before the
        // show begins.
        if (playBtnHideAnim?.isRunning == true) {
            playBtnHideAnim?.cancel()
        }
        if (withAnim) {
            // While a show is running, further animated show calls are ignored.
            if (playBtnShowAnim?.isRunning == true) {
                return
            }
            if (playBtnShowAnim == null) {
                // The from value is the alpha at creation time and is kept by every later start of
                // this animator.
                playBtnShowAnim = ObjectAnimator.ofFloat(
                    playBtnWrapper,
                    "alpha",
                    playBtnWrapper.alpha,
                    1f
                )
                // A zero duration makes the change take effect at once, so the interpolator has no
                // visible effect.
                playBtnShowAnim?.duration = 0
                playBtnShowAnim?.interpolator = DecelerateInterpolator()
                playBtnShowAnim?.addListener(object : AnimatorCallbackListener() {
                    // A cancelled show still ends fully visible, so hidePlayBtn's cancel leaves
                    // the wrapper at alpha 1 until its own change applies.
                    override fun onAnimationCancel(animation: Animator) {
                        playBtnWrapper.alpha = 1f
                    }
                })
            }
            playBtnShowAnim?.start()
        } else {
            playBtnWrapper.alpha = 1f
        }
    }

    private fun hidePlayBtn(withAnim: Boolean) {
        // The show animator's cancel callback sets alpha to 1 before the hide begins.
        if (playBtnShowAnim?.isRunning == true) {
            playBtnShowAnim?.cancel()
        }
        if (withAnim) {
            if (playBtnHideAnim?.isRunning == true) {
                return
            }
            // 已经完全透明,无需再隐藏
            if (playBtnWrapper.alpha <= 0) {
                return
            }
            // Same lazy pattern as the show animator: the start alpha is taken once and the end
            // value is 0.
            if (playBtnHideAnim == null) {
                playBtnHideAnim = ObjectAnimator.ofFloat(
                    playBtnWrapper,
                    "alpha",
                    playBtnWrapper.alpha,
                    0f
                )
                playBtnHideAnim?.duration = 0
                playBtnHideAnim?.interpolator = DecelerateInterpolator()
                playBtnHideAnim?.addListener(object : AnimatorCallbackListener() {
                    // A cancelled hide forces the wrapper fully transparent rather than leaving it
                    // part way.
                    override fun onAnimationCancel(animation: Animator) {
                        playBtnWrapper.alpha = 0f
                    }
                })
            }
            playBtnHideAnim?.start()
        } else {
            // Without animation the wrapper hides at once; any running show was already cancelled
            // above.
            playBtnWrapper.alpha = 0f
        }
    }

    /**
     * Error display is left to the interface default; the button's alpha and position are not
     * changed here.
     */
    override fun onCpError(
        isCp: Boolean,
        item: Item,
        errMsg: String?,
        errorCode: Int,
        subCode: Int,
        showRetry: Boolean,
        listener: OnClickListener?,
        listener2: OnClickListener?,
        listener3: OnClickListener?,
        listener4: OnClickListener?
    ) { super.onCpError(isCp, item, errMsg, errorCode, subCode, showRetry, listener, listener2, listener3, listener4) }
    /**
     * Touch, tap, key and playback callbacks below only delegate, so playback state never moves
     * the button directly; only dispatcher events do.
     */
    override fun onTouchEventCancel() { super.onTouchEventCancel() }
    override fun performSingleTap() { super.performSingleTap() }
    override fun performDoubleTap(x: Float, y: Float) { super.performDoubleTap(x, y) }
    override fun onActivityKeyDown(keyCode: Int, event: KeyEvent) = super.onActivityKeyDown(keyCode, event)
    override fun onPullLeft(downY: Float) { super.onPullLeft(downY) }
    override fun onVideoPause() { super.onVideoPause() }
    override fun onVideoPrepared() { super.onVideoPrepared() }
    override fun onVideoStart() { super.onVideoStart() }
    override fun onVideoStartRender() { super.onVideoStartRender() }
    override fun onVideoComplete(autoPlayNextVideo: Boolean) { super.onVideoComplete(autoPlayNextVideo) }
    override fun onTouchEventUp() = super.onTouchEventUp()
    override fun onTouchEventDown(event: MotionEvent, context: VideoUiContext?) { super.onTouchEventDown(event, context) }
    override fun onVideoStop(playType: Int, error: Int, desc: String?) { super.onVideoStop(playType, error, desc) }
}
