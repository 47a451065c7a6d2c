/*
 * Holds the care page progress bar and routes horizontal slide gestures to its seek bar. The same
 * view also binds the bar to each page's event dispatcher. Touches reach handleTouch through both
 * onInterceptTouchEvent and onTouchEvent, while handlePageTouch takes events forwarded from the
 * page. A HorizontalSlideDetector decides when a slide has begun, and after that each non-down
 * event is fed to seekBar.onTouchEvent. onPagerShow binds the bar, starts it if the video plays,
 * sets its data and dispatches the detector in a bind event. onPageSlide fades the bar in or out.
 */
package com.tencent.news.kkvideo.shortvideov2.view.bottombar

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.tencent.news.HorizontalSlideDetector
import com.tencent.news.biz.shortvideo.ShortVideoIds
import com.tencent.news.biz.shortvideo.ShortVideoLayouts
import com.tencent.news.extension.inflateView
import com.tencent.news.handy.event.createEventWithData
import com.tencent.news.handy.event.dispatchEvent
import com.tencent.news.kkvideo.shortvideo.contract.VideoPageHost
import com.tencent.news.kkvideo.shortvideov2.api.ShortVideoContainer
import com.tencent.news.kkvideo.shortvideov2.view.CareVideoProgressBar
import com.tencent.news.ui.component.ImageIds
import com.tencent.news.utils.view.DimenUtils

/**
 * 关心落地页--挂载组件的容器
 */
class CareBottomWidgetContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), CareBottomBar {

    /**
     * The lookup only works after init has inflated the layout, and the operatorHandler setter
     * also reads this property.
     */
    val progressBar by lazy { findViewById<CareVideoProgressBar>(ShortVideoIds.progressBarId) }

    /**
     * Passed as the channel to progressBar.setData in onPagerShow.
     */
    var channel: String = "news_news_top"

    private var operatorHandlerValue: VideoPageHost? = null

    /**
     * The setter stores the handler and forwards it to the progress bar; the getter returns the
     * stored value.
     */
    var operatorHandler: VideoPageHost?
        get() = operatorHandlerValue
        set(value) {
            operatorHandlerValue = value
            progressBar.setPageOperatorHandler(value)
        }

    /**
     * Assigned in init after inflation, because it needs progressBar.seekBar.
     */
    private val gestureDetector: HorizontalSlideDetector

    /**
     * Lets repeated hide or show calls skip restarting the 100 ms fade.
     */
    private var isProgressHide: Boolean = false

    init {
        // This must come first: attaching the layout to this view lets the lazy progressBar lookup
        // below find it.
        inflateView(ShortVideoLayouts.careBottomWidgetLayout, this, true)
        // 横向滑动手势只在进度条展开区域没有高度时生效
        gestureDetector = HorizontalSlideDetector(
            progressBar.seekBar,
            DimenUtils.getDimenPixels(ImageIds.slideTriggerDistance),
            { (progressBar.expSeekBarController.getBottomBar()?.height ?: 0) == 0 },
        )
        progressBar.seekBar.tag = "current_observable_hor_slide_view"
    }

    private fun animHide() {
        if (isProgressHide) return
        isProgressHide = true
        progressBar.animate()
            .alpha(0f)
            .setDuration(100)
            .start()
    }

    private fun animShow() {
        if (!isProgressHide) return
        isProgressHide = false
        progressBar.animate()
            .alpha(1f)
            .setDuration(100)
            .start()
    }

    /**
     * 从页面分发的滑动事件
     */
    fun handlePageTouch(event: MotionEvent): Boolean {
        // Past ACTION_DOWN, forwarded events count only once the detector sees a rightward slide,
        // and the result tells the page whether this view took the event.
        if (event.action != MotionEvent.ACTION_DOWN) {
            if (!gestureDetector.isSlidingRight()) return false
            val intercept = gestureDetector.onInterceptTouchEvent(event)

            if (intercept) {
                /**
                 * 借助seekbar自己的逻辑进行处理
                 */
                progressBar.seekBar.onTouchEvent(event)
            }
            return intercept
        }

        // A down that does not start a slide clears the tracker, so state from an earlier gesture
        // does not carry over. Down events are always left to the page.
        if (!gestureDetector.isSlideStart(event)) {
            gestureDetector.resetTracker()
        }
        return false
    }

    /**
     * 处理进度条的横向滑动手势
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        // The detector sees every event, ACTION_DOWN included, before the action checks below.
        val tmpOnIntercept = gestureDetector.onInterceptTouchEvent(event)

        if (event.action == MotionEvent.ACTION_DOWN) {
            // Keeps ancestors from intercepting while the gesture is judged. The lock is released
            // on ACTION_UP or ACTION_CANCEL.
            parent.requestDisallowInterceptTouchEvent(true)
        }
        if (event.action == MotionEvent.ACTION_UP ||
            event.action == MotionEvent.ACTION_CANCEL
        ) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        // ACTION_DOWN is never consumed here. Once the detector intercepts, returning true from
        // onInterceptTouchEvent moves the rest of the gesture to onTouchEvent, which calls this
        // again.
        if (tmpOnIntercept && event.action != MotionEvent.ACTION_DOWN) {
            progressBar.seekBar.onTouchEvent(event)
            return true
        }
        return false
    }

    override fun getView(): View? = null

    override fun onHideByTabChange() = super.onHideByTabChange()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return handleTouch(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Falls back to FrameLayout handling when handleTouch declines.
        return handleTouch(event) || super.onTouchEvent(event)
    }

    fun onPageSlide(position: Int) {
        // Only position 0 shows the bar; position 1, or any other value, fades it out.
        if (position == 0) {
            animShow()
        } else {
            animHide()
        }
    }

    override fun onPagerHide(container: ShortVideoContainer) {
        container.getEventDispatcher()?.removeComponent(progressBar)
    }

    /**
     * 页面可见时触发，跟事件分发器绑定
     */
    override fun onPagerShow(container: ShortVideoContainer) {
        // A null dispatcher skips registration, but playback start and data setting below still
        // run.
        val eventDispatcher = container.getEventDispatcher()
        eventDispatcher?.addComponent(progressBar)
        eventDispatcher?.let { progressBar.setEventDispatcher(it) }

        if (container.isPlaying()) {
            progressBar.onVideoStart()
        }

        container.getData()?.let { progressBar.setData(it,0, channel) }

        // ---- 将进度条的slideView设置成当前可滑动的view ----
        val seekBarSlideView =
            progressBar.expSeekBarController.getBottomBar()

        // ---- 设置Tag 以便手势处理 ----
        seekBarSlideView?.let {
            it.tag = "current_observable_hor_slide_view_other"
        }

        // ---- 发送绑定事件 ----
        dispatchEvent(createEventWithData("event_id_bind_gesture", gestureDetector), container.getEventDispatcher())
    }
}
