/*
 * Base class for a floating minibar that the user drags around inside its parent. The vertical
 * position is held as the bottom margin of its FrameLayout.LayoutParams, and the horizontal
 * position as the view's x. Touches go through onInterceptTouchEvent and onTouch, which record the
 * down point and treat motion beyond the touch slop as a drag. A drag clamps and applies offsets,
 * then on release snaps x to leftAdsorbOffset; a touch that never passes the slop reports a click.
 * The drag margin is stored in SharedIntHolder, and a RedirectStub published on RxBus makes
 * attached instances reapply it in update().
 */
package com.tencent.news.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.res.ResourceIds
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.platform.ScreenUtils2
import com.tencent.news.utils.view.DimenUtils
import com.tencent.news.utils.view.ViewUtils
import rx.Subscription
import kotlin.math.roundToInt

/**
 * Subclasses supply the child view through getChildView and say through getIsCanDrag whether
 * touches are consumed. They may also override the snap target and the content width used for
 * clamping.
 */
abstract class AudioMinibarBaseFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : FrameLayout(context, attrs, defStyleAttr), View.OnTouchListener {
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, rounded to whole pixels.
     */
    private var mFirstX = 0
    private var mFirstY = 0

    /*底部距离*/
    private var bottomMargin = 0
    /**
     * Called with the view's x and y when an animation started through animate() ends, including
     * the snap after a drag; stays null unless set.
     */
    open var endAction: ((x: Float, y: Float) -> Unit)? = null
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28339, 8)
            return if (redirector != null) {
                redirector.redirect(8, this) as ((x: Float, y: Float) -> Unit)?
            } else {
                field
            }
        }
        set(value) {
            val redirector = PatchRedirectCenter.getRedirector(28339, 9)
            if (redirector != null) {
                redirector.redirect(9, this, value)
            } else {
                field = value
            }
        }

    /* 是否开始 Drag 的标志位*/
    private var isMove = false

    /*点击 Button*/
    private var mOnFloatClickListener:OnFloatClickListener? = null

    private var mDragDistance = 0.0

    /*移动误差*/
    private var touchSlop = 0f

    /*按下时 View 的 x 坐标*/
    private var startX = 0f

    /*第一次点击屏幕时 Button的位置*/
    private var startBottomMargin = 0

    /*是否在 FloatView 的内部*/
    private var mIsInside = false

    private var lastParentHeight = 0

    companion object {
        /*吸附效果*/
        var ADSORB_HORIZONTAL: Int = 1002
    }

    private lateinit var mainThreadHandler: Handler

    /**
     * Loads the default bottom margin and the system touch slop, then builds the view. initView,
     * and so getChildView, runs from this superclass initialiser, before a subclass's own property
     * initialisers have run.
     */
    init {
        val redirector = PatchRedirectCenter.getRedirector(28339, 1)
        if (redirector != null) {
            redirector.redirect(1, this, context, attrs, defStyleAttr)
        } else {
            bottomMargin = DimenUtils.getDimensionPixelSize(ResourceIds.floatViewBottomMargin)
            mDragDistance = 0.5
            touchSlop = ViewConfiguration.get(AppUtil.getGlobalApplication()).scaledTouchSlop.toFloat()
            initView()
            mainThreadHandler = Handler(Looper.getMainLooper())
        }
    }

    open fun initView() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 5)
        if (redirector != null) {
            redirector.redirect(5, this)
        } else {
            addView(getChildView())
            setOnTouchListener(this)
            // Posted so update() runs once the view is attached and has layout params, applying
            // any margin stored by an earlier drag.
            post {
                val lambdaRedirector = PatchRedirectCenter.getRedirector(28339, 33)
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect(33, this)
                } else {
                    update()
                }
            }
        }
    }

    abstract fun getChildView(): View
    abstract fun getAdsorbType(): Int

    /** The base view's only adsorb kind: a dragged view snaps to the left or right edge. */
    open fun defaultAdsorbType(): Int = ADSORB_HORIZONTAL

    private var smallestWidthChangeSub: Subscription? = null

    /**
     * 父布局 Layout Listener
     */
    private var parentLayoutChangeListener: View.OnLayoutChangeListener? = null
    override fun onAttachedToWindow() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 4)
        if (redirector != null) {
            redirector.redirect(4, this)
        } else {
            super.onAttachedToWindow()
            // Any RedirectStub on the bus, which onTouch publishes when a drag ends, makes this
            // instance reapply the shared bottom margin. The subscription is dropped in
            // onDetachedFromWindow.
            smallestWidthChangeSub = RxBus.getDefault().toObservable(RedirectStub::class.java).subscribe {
                val lambdaRedirector = PatchRedirectCenter.getRedirector(28339, 32)
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect(32, this, it)
                } else {
                    update()
                }
            }
            // The listener goes on whatever parent exists at attach time and is removed from the
            // parent at detach time.
            addParentLayoutChangeListener()
        }
    }

    override fun onDetachedFromWindow() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 3)
        if (redirector != null) {
            redirector.redirect(3, this)
        } else {
            super.onDetachedFromWindow()
            smallestWidthChangeSub?.unsubscribe()
            smallestWidthChangeSub = null
            removeParentLayoutChangeListener()
        }
    }

    /**
     * Zero in SharedIntHolder counts as no stored position, so the layout's own bottom margin is
     * kept. Any other value goes through setVerticalOffset and its bounds.
     */
    open fun update() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 7)
        if (redirector != null) {
            redirector.redirect(7, this)
        } else {
            if (SharedIntHolder.getSharedValue() != 0) {
                setVerticalOffset(SharedIntHolder.getSharedValue())
            }
        }
    }

    private fun addParentLayoutChangeListener() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 28)
        if (redirector != null) {
            redirector.redirect(28, this)
        } else {
            // Only a ViewGroup parent can report layout changes; otherwise no listener is
            // installed.
            if (parent !is ViewGroup) return
            parentLayoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft,
                                                                       oldTop, oldRight, oldBottom ->
                val lambdaRedirector = PatchRedirectCenter.getRedirector(28339, 36)
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect(36, this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                } else {
                    //当顶部栏消失和出现时，需要重新获得 FloatWindow 的滑动的位置
                    if (bottom - top != oldBottom - oldTop && oldBottom - oldTop > 0) {
                        resetVerticalOffset()
                    }
                }
            }
            val parentGroup = parent as ViewGroup
            parentGroup.addOnLayoutChangeListener(parentLayoutChangeListener)
        }
    }

    private fun removeParentLayoutChangeListener() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 29)
        if (redirector != null) {
            redirector.redirect(29, this)
        } else {
            if (parent !is ViewGroup) return
            val parentGroup = parent as ViewGroup
            parentLayoutChangeListener?.let {
                parentGroup.removeOnLayoutChangeListener(it)
            }
            parentLayoutChangeListener = null
        }
    }

    /**
     * Records the same down state as onTouch, so a drag that begins over a child still measures
     * from the right point. Once the move exceeds the touch slop it takes over the gesture, and
     * onTouch handles the rest.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28339, 6)
        if (redirector != null) {
            return redirector.redirect(6, this, ev) as Boolean
        } else {
            return when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    mFirstY = ev.rawY.roundToInt()
                    mFirstX = ev.rawX.roundToInt()
                    startBottomMargin = getMarginBottom()
                    startX = x
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    isMove = handleMove(ev.rawX - mFirstX, ev.rawY - mFirstY)
                    isMove
                }
                else -> false
            }
        }
    }

    /**
     * Down stores the finger and start positions; move applies offsets once past the slop; up
     * either snaps the view and broadcasts or reports a click. For down and up the result is
     * getIsCanDrag(), so a false value lets the event pass on.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28339, 14)
        if (redirector != null) {
            return redirector.redirect(14, this, v, event) as Boolean
        } else {
            val rawX = event.rawX
            val rawY = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    mFirstY = rawY.roundToInt()
                    mFirstX = rawX.roundToInt()
                    startBottomMargin = getMarginBottom()
                    startX = x
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveY = rawY - mFirstY
                    val moveX = rawX - mFirstX
                    isMove = handleMove(moveX, moveY)
                    if (isMove) {
                        // Moving the finger up raises the bottom margin: down at rawY 1000 with
                        // margin 120, now at 950, gives 120 + 50 = 170.
                        var y = startBottomMargin + (mFirstY - rawY).toInt()
                        setVerticalOffset(y)
                        SharedIntHolder.setSharedValue(y) //存储状态
                        // x follows the finger from the x recorded on down, clamped in
                        // setHorizontalOffset.
                        setHorizontalOffset(startX + moveX)
                        return isMove
                    }
                    return false
                }
                MotionEvent.ACTION_UP -> {
                    if (isMove) {
                        adsorbLeftAndRight(event)
                        // Tells every subscribed float view, this one included, to reapply the
                        // stored bottom margin.
                        RxBus.getDefault().publish(RedirectStub())
                    } else {
                        mOnFloatClickListener?.onClick(v)
                    }
                    // Reset so the next gesture starts as a possible click.
                    isMove = false
                }
            }
            return getIsCanDrag()
        }
    }

    abstract fun getIsCanDrag(): Boolean

    /**
     * offset: 上下偏移
     */
    private fun setVerticalOffset(offset: Int) {
        val redirector = PatchRedirectCenter.getRedirector(28339, 24)
        if (redirector != null) {
            redirector.redirect(24, this, offset)
        } else {
            // Out-of-range values are ignored, not clamped. With a 2000 px screen and 200 dp equal
            // to 600 px, offsets above 1400 or below 0 leave the margin as it was.
            if (offset < 0) return
            if (offset > ScreenUtils2.getScreenHeight(context) - DimenUtils.dp2px(200)) return
            // Only FrameLayout.LayoutParams carry the margin used here; reassigning layoutParams
            // requests a new layout so the margin takes effect.
            if (layoutParams is LayoutParams) {
                val lp = layoutParams
                (lp as LayoutParams).bottomMargin = offset
                layoutParams = lp
            }
        }
    }

    private fun resetVerticalOffset() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 26)
        if (redirector != null) {
            redirector.redirect(26, this)
        } else {
            // Restores the default margin from the dimension resource and stores it, so other
            // instances and later update() calls use it too.
            if (layoutParams is LayoutParams) {
                val lp = layoutParams
                (lp as LayoutParams).bottomMargin = bottomMargin
                layoutParams = lp
                SharedIntHolder.setSharedValue(bottomMargin)
            }
        }
    }

    /**
     * 左右偏移
     */
    private fun setHorizontalOffset(offsetX: Float) {
        val redirector = PatchRedirectCenter.getRedirector(28339, 25)
        if (redirector != null) {
            redirector.redirect(25, this, offsetX)
        } else {
            var x = offsetX
            val screenWidth = getScreenWidth()
            val viewWidth = contentViewWidth()
            // Clamps to the range 0 to screenWidth minus contentViewWidth. On a 1080 px screen
            // with a 300 px view, 900 becomes 780 and -40 becomes 0.
            if (offsetX < 0) {
                x = 0f
            } else if (offsetX > screenWidth - viewWidth) {
                x = (screenWidth - viewWidth) / 1f
            }
            setX(x)
        }
    }

    private fun resetHorizontalOffset() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 27)
        if (redirector != null) {
            redirector.redirect(27, this)
        } else {
            x = leftAdsorbOffset()
        }
    }

    /**
     * Sets x and y directly, with no clamping and without touching the bottom margin or the shared
     * value.
     */
    fun updateLocation(offsetX: Float, offsetY: Float) {
        val redirector = PatchRedirectCenter.getRedirector(28339, 11)
        if (redirector != null) {
            redirector.redirect(11, this, offsetX, offsetY)
        } else {
            x = offsetX
            y = offsetY
        }
    }

    /**
     * Does nothing unless a redirector is returned.
     */
    fun release() {
        val redirector = PatchRedirectCenter.getRedirector(28339, 23)
        if (redirector != null) {
            redirector.redirect(23, this)
        }
    }

    /**
     * Assumes FrameLayout.LayoutParams; any other params type makes the cast throw.
     */
    fun getMarginBottom(): Int {
        val redirector = PatchRedirectCenter.getRedirector(28339, 13)
        return if (redirector != null) {
            redirector.redirect(13, this) as Int
        } else {
            (layoutParams as LayoutParams).bottomMargin
        }
    }

    fun setDragDistance(mDragDistance: Double) {
        val redirector = PatchRedirectCenter.getRedirector(28339, 12)
        if (redirector != null) {
            redirector.redirect(12, this, mDragDistance)
        } else {
            this.mDragDistance = mDragDistance
        }
    }

    fun setOnFloatClickListener(onFloatClickListener: OnFloatClickListener) {
        val redirector = PatchRedirectCenter.getRedirector(28339, 10)
        if (redirector != null) {
            redirector.redirect(10, this, onFloatClickListener)
        } else {
            mOnFloatClickListener = onFloatClickListener
        }
    }

    interface OnFloatClickListener {
        fun onClick(view: View)
    }

    /**
     * 吸附效果
     */
    private fun adsorbLeftAndRight(event: MotionEvent) {
        val redirector = PatchRedirectCenter.getRedirector(28339, 16)
        if (redirector != null) {
            redirector.redirect(16, this, event)
        } else {
            // Snaps only to leftAdsorbOffset (0 in this class) over 300 ms with deceleration, and
            // reports the final position through endAction.
            val moveDistance = leftAdsorbOffset()
            animate().setInterpolator(DecelerateInterpolator()).setDuration(300)
                    .x(moveDistance)
                    .withEndAction {
                        val lambdaRedirector = PatchRedirectCenter.getRedirector(28339, 34)
                        if (lambdaRedirector != null) {
                            lambdaRedirector.redirect(34, this)
                        } else {
                            endAction?.invoke(x, y)
                        }
                    }
                    .start()
        }
    }

    /**
     * True when any offset exceeds the touch slop in absolute value. With slop 24, (10, -30) is a
     * drag and (10, 20) is not.
     */
    private fun handleMove(vararg offset: Float): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(28339, 15)
        if (redirector != null) {
            return redirector.redirect(15, this, offset) as Boolean
        } else {
            for (s in offset) {
                if (Math.abs(s) > touchSlop) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * 属性动画偏移结束回调
     */
    override fun animate(): ViewPropertyAnimator {
        val redirector = PatchRedirectCenter.getRedirector(28339, 20)
        return if (redirector != null) {
            redirector.redirect(20, this) as ViewPropertyAnimator
        } else {
            // Every animator obtained through this view carries an end action that reports the
            // final x and y to endAction.
            super.animate().withEndAction {
                val lambdaRedirector = PatchRedirectCenter.getRedirector(28339, 35)
                if (lambdaRedirector != null) {
                    lambdaRedirector.redirect(35, this)
                } else {
                    endAction?.invoke(x, y)
                }
            }
        }
    }

    private fun getScreenWidth(): Int {
        val redirector = PatchRedirectCenter.getRedirector(28339, 21)
        if (redirector != null) {
            return redirector.redirect(21, this) as Int
        } else {
            return ScreenUtils2.getScreenWidth(context)
        }
    }

    /**
     * 左吸附效果
     */
    open fun leftAdsorbOffset(): Float {
        val redirector = PatchRedirectCenter.getRedirector(28339, 17)
        if (redirector != null) {
            return redirector.redirect(17, this) as Float
        } else {
            return 0f
        }
    }

    /**
     * view内容区域可见宽度
     */
    open fun contentViewWidth(): Int {
        val redirector = PatchRedirectCenter.getRedirector(28339, 19)
        if (redirector != null) {
            return redirector.redirect(19, this) as Int
        } else {
            // Defaults to the full view width, which is the width used when clamping horizontal
            // moves.
            return width
        }
    }

    open fun rightAdsorbOffset(): Float {
        val redirector = PatchRedirectCenter.getRedirector(28339, 18)
        if (redirector != null) {
            return redirector.redirect(18, this) as Float
        } else {
            // The x that puts the content's right edge at the screen edge, e.g. 1080 - 300 = 780.
            return (getScreenWidth() - contentViewWidth()).toFloat()
        }
    }

    val contentHeight: Int
        get() {
            val redirector = PatchRedirectCenter.getRedirector(28339, 22)
            return if (redirector != null) {
                redirector.redirect(22, this) as Int
            } else {
                // The bottom of the activity's content view when it is a FrameLayout, otherwise 0.
                val activityView = ViewUtils.getActivityContentView(context)
                if (activityView is FrameLayout) {
                    activityView.bottom
                } else {
                    0
                }
            }
        }

}
