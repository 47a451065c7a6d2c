/*
 * Shows a floating audio hint, a Lottie animation with an up or down guidance text, while the user
 * drags a finger left from a touch point, and lets the user drop the finger on it to start audio
 * playback. A caller feeds finger positions through update() and calls finishUpdate() on release,
 * while iFloatViewProvider supplies the touch-down X, the current point and whether a drag is
 * still in progress. Every step is gated on the status state machine, with transitions made in
 * animation start and end callbacks. The path runs Close, then DelayShow, then a show animation,
 * then Inactive or Active states, and ends in a closing or executing path back to Close.
 */
package com.tencent.news.module.webdetails

import android.animation.Animator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.TextDelegate
import com.airbnb.lottie.ext.playAnimation
import com.airbnb.lottie.ext.setZipFromAssets
import com.tencent.news.audio.tingting.play.PlayListManager
import com.tencent.news.autoreport.ReportEvent2
import com.tencent.news.model.pojo.Item
import com.tencent.news.res.R
import com.tencent.news.rx.RxBus
import com.tencent.news.ui.view.PlayTTSFragmentEvent
import com.tencent.news.utils.adapt.AdaptStrategy
import com.tencent.news.widget.nb.view.LifeCycleLottieAnimationView
import kotlin.jvm.JvmField
import kotlin.math.roundToInt

class FloatView : ConstraintLayout {
    companion object {
        private const val TAG = "FloatView"
        private const val LOTTIE_RES = "animation/qn_group_ting_yin_pin.lottie"

        /**
         * 浮窗的size
         */
        @JvmField
        val FLOAT_VIEW_SIZE = AdaptStrategy.DensityUtils.dpToPx(145)

        /**
         * 延迟显示浮窗的（手指落点）移动极限
         */
        private val FLOAT_VIEW_LIMIT = AdaptStrategy.DensityUtils.dpToPx(-100).toFloat()
        /**
         * Half of the negative limit. updateX uses it to detect that the finger has returned to
         * within half the trigger distance of the touch-down X.
         */
        private val FLOAT_VIEW_HALF_LIMIT = FLOAT_VIEW_LIMIT / 2

        /**
         * 显示浮窗时手指落点的极限
         */
        private val SHOW_TOP_LIMIT = AdaptStrategy.DensityUtils.dpToPx(220)

        /**
         * 延迟显示浮窗（时间）
         */
        private const val SHOW_FLOAT_VIEW_DELAY = 75L

        /**
         * The only message code FloatViewHandler reacts to. Pending messages of this code are
         * removed on detach.
         */
        private const val SHOW_FLOAT_VIEW_MESSAGE = 0
    }

    /**
     * Must be set, directly or through setProvider, before update() does anything. delayShow,
     * show, updateX and finishUpdate all return early while it is null.
     */
    var iFloatViewProvider: TouchPointState? = null
        set(value) {
            field = value
        }

    private val lottie: LifeCycleLottieAnimationView
        get() = lottieDelegate.value

    /**
     * Lazy so that findViewById runs only after the constructor has inflated the layout. An
     * earlier access would cache the lookup made before the child exists.
     */
    private val lottieDelegate = lazy { findViewById<LifeCycleLottieAnimationView>(R.id.float_lottie) }

    var item: Item? = null
        set(value) {
            field = value
        }

    /**
     * Holds the running show animator so that closingToTop and closingToBottom can pause it when a
     * release interrupts the show phase.
     */
    private var animator: Animator? = null

    /**
     * 底部小手指引
     */
    private val lottieDown: TextDelegate
        get() = lottieDownDelegate.value
    private val lottieDownDelegate = lazy {
        // Both text delegates wrap the same lottie view and fill the same "TEXT_01" slot. Swapping
        // them with setTextDelegate switches the guidance text without reloading the animation.
        TextDelegate(lottie).apply { setText("TEXT_01", "下滑听音频") }
    }

    /**
     * 顶部小手指引
     */
    private val lottieUp: TextDelegate
        get() = lottieUpDelegate.value
    private val lottieUpDelegate = lazy {
        TextDelegate(lottie).apply { setText("TEXT_01", "上滑听音频") }
    }

    /**
     * 辅助变量，用于保存浮窗显示时的位置
     */
    private var showY = 0f

    var status: Status = Status.Close
        set(value) {
            field = value
        }

    private val floatViewHandler: Handler
        get() = floatViewHandlerDelegate.value
    /**
     * Bound to the main looper, so show() runs on the UI thread even if the delay is posted from
     * elsewhere.
     */
    private val floatViewHandlerDelegate = lazy { FloatViewHandler(this@FloatView, Looper.getMainLooper()) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        status = Status.Close
        // The layout is inflated before the lottie property is first read on the next line, which
        // satisfies the lazy lookup.
        LayoutInflater.from(context).inflate(com.tencent.news.commentlist.R.layout.float_view_layout, this, true)
        lottie.setZipFromAssets(context, LOTTIE_RES)
        // The view starts hidden and becomes VISIBLE only in a show animator's start callback. A
        // pivot of (0, 0) makes scaling grow from the top-left corner, and the maximal z keeps it
        // drawn above siblings.
        visibility = GONE
        pivotX = 0f
        pivotY = 0f
        z = Float.MAX_VALUE
    }

    /**
     * 激活浮窗，播放激活动画
     */
    private fun active() {
        // Entered only from a settled Inactive state. Calls made while already Active or
        // Activating do nothing, so repeated moves inside the view do not restart the animation.
        when (status) {
            Status.InactiveTop, Status.InactiveBottom -> { } // 从头播
            else -> return
        }
        /**
         * 播放激活动画，动画播放结束后切换内部状态
         */
        val playStrategy = createStartPhaseStrategy(
            { this.status = Status.Activating }, // 动画开始回调，状态改为激活中
            { this.status = Status.Active } // 动画结束回调，状态改为激活
        )
        lottie.playAnimation(playStrategy)
    }

    /**
     * 关闭浮窗
     */
    private fun closing() {
        when (status) {
            Status.InactiveTop, Status.InactiveBottom, Status.Active -> { } // 允许执行
            // An activation still playing is cancelled before the fade, so its end callback cannot
            // later overwrite Closing with Active.
            Status.Activating -> lottie.cancelAnimation() // 动画执行中，动画打断
            else -> return // 否则不允许执行
        }
        // 清除正在执行的动画
        clearAnimation()
        status = Status.Closing
        // 执行渐隐动画
        val alphaAnimation = createAlphaAnimation(alpha)
        // The fade starts from the current alpha. Its end callback parks the Lottie progress at 1
        // and hides the view, so the next show resets progress to 0 itself.
        startAnimation(alphaAnimation.withStartAndEndActions({
        },  {
            // 动画结束回调，状态改为关闭，隐藏浮窗
            this@FloatView.status = Status.Close
            lottie.progress = 1f
            visibility = GONE
        }))
    }

    /**
     * 关闭或者执行
     */
    private fun closingThenExecute() {
        when (status) {
            Status.Activating -> {
                // A release very early in activation is treated as a plain close rather than an
                // execute. For example, a progress of 0.05 is below 2/19 (about 0.105), so
                // closing() runs.
                if (lottie.progress < 2f / 19) {
                    // 激活动画进度未到2/19时直接关闭
                    closing()
                    return
                }
            }
            // A release during a show animation cannot execute. The opposite-direction close
            // pauses the show animator and fades out.
            Status.ShowToBottom -> {
                closingToTop()
                return
            }
            Status.ShowToTop -> {
                closingToBottom()
                return
            }
            Status.Active -> { } // 允许执行分支
            else -> return // 否则不允许执行
        }
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // 清除正在执行的动画
        clearAnimation()
        // Moves the view out while the Lottie end phase plays. The playback event and report fire
        // only when this translation ends, and they carry an empty id if item is null.
        val animation = createTranslateAnimation(FLOAT_VIEW_SIZE, FLOAT_VIEW_SIZE, layoutParams.topMargin, layoutParams.leftMargin)
        startAnimation(animation.withEndAction({
            RxBus.getDefault().publish(PlayTTSFragmentEvent(item?.id ?: "", 0, 2))
            ReportEvent2.ReportEventBuilder()
                .setId("ev_slide_audio")
                .report()
        }))
        // Executing is set at the start of the end phase. Because update() ignores Executing,
        // further drags cannot interfere until the end callback returns the view to Close.
        val playStrategy = createEndPhaseStrategy(
            { this.status = Status.Executing }, // 动画开始回调，状态改为执行
            { this.status = Status.Close // 动画结束回调，状态改为关闭，隐藏浮窗
                visibility = GONE
            }
        )
        lottie.playAnimation(playStrategy)
    }

    /**
     * 渐隐关闭浮窗，关闭过程中状态为 ClosingToBottom
     */
    private fun closingToBottom() {
        when (status) {
            Status.ShowToTop -> { // 动画执行中（显示到顶部动画），暂停动画
                animator?.pause()
            }
            // Cancelling a Lottie animation that is still activating or inactivating stops its end
            // callback from resetting status after the fade has begun.
            Status.Activating, Status.InactivatingToBottom -> { // 动画执行中，动画打断
                lottie.cancelAnimation()
            }
            Status.InactiveTop, Status.InactiveBottom -> { }
            else -> return
        }
        // 清除正在执行的动画
        clearAnimation()
        // 执行渐隐动画
        val alphaAnimation = createAlphaAnimation(alpha)
        startAnimation(alphaAnimation.withStartAndEndActions(
            {
                // 动画开始回调，状态改为关闭中
                this.status = Status.ClosingToBottom
            },
            {
                // 动画结束回调，状态改为关闭，隐藏浮窗
                this.status = Status.Close
                animator = null
                visibility = GONE
            }
        ))
    }

    /**
     * 渐隐关闭浮窗，关闭过程中状态为 ClosingToTop
     */
    private fun closingToTop() {
        when (status) {
            Status.ShowToBottom -> { // 动画执行中（显示到底部动画），暂停动画
                animator?.pause()
            }
            Status.Activating, Status.InactivatingToTop -> { // 动画执行中，动画打断
                lottie.cancelAnimation()
            }
            Status.InactiveTop, Status.InactiveBottom -> { }
            else -> return
        }
        // 清除正在执行的动画
        clearAnimation()
        // 执行渐隐动画
        val alphaAnimation = createAlphaAnimation(alpha)
        startAnimation(alphaAnimation.withStartAndEndActions(
            {
                // 动画开始回调，状态改为关闭中
                this.status = Status.ClosingToTop
            },
            {
                // 动画结束回调，状态改为关闭，隐藏浮窗
                this.status = Status.Close
                animator = null
                visibility = GONE
            }
        ))
    }

    /**
     * 延迟显示浮窗，延迟结束后由 show() 判断是否显示
     */
    private fun delayShow(currentX: Float) {
        val iFloatViewProvider = iFloatViewProvider ?: return
        // Only one delayed show can be pending, since status leaves Close as soon as the message
        // is queued.
        if (status != Status.Close) {
            return
        }
        /**
         * 手指向左移动的距离未超过阈值，不出浮窗
         */
        if (currentX - iFloatViewProvider.touchDownX > FLOAT_VIEW_LIMIT) {
            return
        }
        floatViewHandler.sendMessageDelayed(floatViewHandler.obtainMessage(SHOW_FLOAT_VIEW_MESSAGE), SHOW_FLOAT_VIEW_DELAY)
        status = Status.DelayShow
    }

    /**
     * 根据手指纵向位置切换激活状态
     */
    private fun doActive(currentY: Float) {
        when (status) {
            Status.InactiveTop, Status.InactiveBottom, Status.Active, Status.Activating -> { } // 允许进入后续分支
            else -> return // 否则不允许，包含 Inactivating 中状态
        }
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        /**
         * 手指相对浮窗顶部的纵向偏移
         */
        val diffY = currentY - layoutParams.topMargin
        // diffY is measured against the unscaled size. Above the top edge selects the down-text
        // inactive path, below the bottom edge selects the up-text path, and anything in between
        // activates.
        if (diffY < 0) {
            inActive(Status.InactivatingToTop, Status.InactiveBottom, lottieDown)
        } else if (diffY > FLOAT_VIEW_SIZE) {
            inActive(Status.InactivatingToBottom, Status.InactiveTop, lottieUp)
        } else {
            active()
        }
    }

    /**
     * 结束当前播放，播放非激活动画
     */
    private fun inActive(beforeStatus: Status, afterStatus: Status, textDelegate: TextDelegate) {
        when (status) {
            Status.Active -> { } // 允许执行
            // A paused activation resumes inactivating from its current progress, passed into the
            // strategy below, so the animation reverses smoothly instead of jumping.
            Status.Activating -> lottie.pauseAnimation() // 暂停正在播放的激活动画
            else -> return
        }
        lottie.setTextDelegate(textDelegate)
        val playStrategy = createPhaseStrategy(
            { // 动画开始回调，状态改为beforeStatus
                this.status = beforeStatus
            },
            { // 动画结束回调，状态改为afterStatus
                this.status = afterStatus
            },
            lottie.progress
        )
        lottie.playAnimation(playStrategy)
    }

    /**
     * 手指落点是否超过上边的阈值
     */
    private fun isFloatViewTopLimit(): Boolean {
        val iFloatViewProvider = iFloatViewProvider
        // Compares the finger's Y with 220dp. A null provider or point counts as 0, which falls
        // through to showToBottom.
        return (iFloatViewProvider?.point?.second ?: 0f) > SHOW_TOP_LIMIT
    }

    /**
     * 跟随手指移动
     */
    private fun move(currentX: Float, currentY: Float) {
        updateX(currentX)
        // Order matters: updateX may close the view through finishUpdate(true) before doActive
        // runs. doActive then returns early because status is Closing.
        doActive(currentY)
    }

    /**
     * 延迟结束，用户没有松手时显示浮窗
     */
    private fun show() {
        val iFloatViewProvider = iFloatViewProvider ?: return
        if (status != Status.DelayShow) {
            return
        }
        // Re-checks the drag after the 75ms delay, because the finger may have lifted or moved
        // back since delayShow queued the message.
        if (!iFloatViewProvider.isDragging) {
            // 用户已松手，不显示
            status = Status.Close
            return
        }
        val point = iFloatViewProvider.point
        if (point.first - iFloatViewProvider.touchDownX > FLOAT_VIEW_LIMIT) {
            // 手指移动距离不够，不显示
            status = Status.Close
            return
        }
        // 当前正在播放同一条 item 时不显示
        val currentItem = PlayListManager.getInstance().findCurrentItem()
        // Suppressed when the player's current item has the same id. The status goes back to Close
        // so that a later drag can try again.
        if (currentItem != null && item?.id == currentItem.id) {
            status = Status.Close
            return
        }
        if (isFloatViewTopLimit()) {
            showToTop()
        } else {
            showToBottom()
        }
    }

    /**
     * 显示浮窗（底部引导）的动画
     */
    private fun showToBottom() {
        val iFloatViewProvider = iFloatViewProvider ?: return
        if (status != Status.DelayShow) {
            return
        }
        // 清除正在执行的动画
        clearAnimation()
        // Both show animators start from the finger's Y at the moment of showing. The start
        // callback resets progress to 0, undoing the 1 that closing() left behind.
        showY = iFloatViewProvider.point.second
        /**
         * 执行透出（显示）动画
         */
        animator = createFloatViewDownAnimator(
            this,
            showY,
            { // 动画开始回调，状态改为 ShowToBottom
                lottie.progress = 0f // 设置到初始位
                this.status = Status.ShowToBottom
                visibility = VISIBLE
                lottie.setTextDelegate(lottieDown) // 显示底部引导文案
            },
            { // 动画结束回调，状态改为 InactiveBottom
                // Unlike showToTop, this end callback leaves animator set, so it stays referenced
                // until a closing path clears it.
                this.status = Status.InactiveBottom
            }
        )
        animator?.start()
    }

    /**
     * 显示浮窗（顶部引导）的动画
     */
    private fun showToTop() {
        val iFloatViewProvider = iFloatViewProvider ?: return
        if (status != Status.DelayShow) {
            return
        }
        // 清除正在执行的动画
        clearAnimation()
        showY = iFloatViewProvider.point.second
        /**
         * 执行显示动画
         */
        animator = createFloatViewUpAnimator(
            this,
            showY,
            { // 动画开始回调，状态改为 ShowToTop
                lottie.progress = 0f // 设置到初始位
                this.status = Status.ShowToTop
                visibility = VISIBLE
                lottie.setTextDelegate(lottieUp) // 显示顶部引导文案
            },
            { // 动画结束回调，状态改为 InactiveTop
                this.status = Status.InactiveTop
                animator = null
            }
        )
        animator?.start()
    }

    /**
     * 浮窗横向跟随手指移动
     */
    private fun updateX(currentX: Float) {
        val iFloatViewProvider = iFloatViewProvider ?: return
        // This is a hard cast, so the parent must supply DrawerLayout.LayoutParams. The view is
        // centred on the finger: with currentX 450 and a size of 435px, leftMargin is 450 - 217 =
        // 233.
        val params = layoutParams as DrawerLayout.LayoutParams
        params.leftMargin = currentX.roundToInt() - FLOAT_VIEW_SIZE / 2
        layoutParams = params
        // With HALF_LIMIT at -50dp, this fires once the finger is less than 50dp left of the
        // touch-down X, or right of it. That dismisses the view.
        if (currentX - FLOAT_VIEW_HALF_LIMIT > iFloatViewProvider.touchDownX) {
            // 手指回到按下位置附近时关闭浮窗
            finishUpdate(true)
        }
    }

    /**
     * 松手时补充处理
     */
    fun finishUpdate(touchUp: Boolean) {
        val iFloatViewProvider = iFloatViewProvider ?: return
        val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val diffY = iFloatViewProvider.point.second - layoutParams.topMargin
        /**
         * touchUp 为 true 时直接关闭浮窗，否则按手指相对浮窗的位置关闭或执行
         */
        if (touchUp) {
            closing()
        } else {
            if (diffY < 0) {
                closingToTop()
            } else if (diffY > FLOAT_VIEW_SIZE * scaleY) {
                closingToBottom()
            } else {
                closingThenExecute()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a queued delayed show, so show() cannot run against a detached view.
        floatViewHandler.removeMessages(SHOW_FLOAT_VIEW_MESSAGE)
    }

    fun setProvider(iProvider: TouchPointState?) {
        iFloatViewProvider = iProvider
    }

    /**
     * 提供拖动浮窗及状态控制的接口
     */
    fun update(currentX: Float, currentY: Float) {
        // DelayShow, the show states and Executing are ignored. A drag during those phases only
        // matters after their animations hand control back.
        when (status) {
            Status.Close -> delayShow(currentX)
            Status.InactiveTop, Status.InactiveBottom,
            Status.Closing, Status.ClosingToTop, Status.ClosingToBottom,
            Status.Active, Status.Activating, Status.InactivatingToTop, Status.InactivatingToBottom ->
            {
                move(currentX, currentY)
                return
            }
            else -> return
        }
    }

    /**
     * Holds a strong reference to the view. The pending-message cleanup in onDetachedFromWindow
     * keeps a queued message from outliving it.
     */
    private class FloatViewHandler(private val view: FloatView, looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            when(msg.what) {
                SHOW_FLOAT_VIEW_MESSAGE -> view.show()
                else -> super.handleMessage(msg)
            }
        }
    }
}
