package com.tencent.news.view.dragFloatView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.tencent.news.rx.RxBus
import com.tencent.news.utils.platform.ScreenUtils2
import rx.Subscription

/**
 * A float view that the user drags anywhere between the vertical thresholds; on release it snaps
 * to the nearer side (left or right adsorb offset) and reports its final position to [endAction].
 * Subclasses supply the child view and the thresholds; [update] places the view again, also when
 * the screen width changes ([DragFloatViewEvent]).
 */
abstract class BaseFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnTouchListener {

    open var endAction: ((Float, Float) -> Unit)? = null

    private var onFloatClickListener: OnFloatClickListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var startX = 0f
    private var startY = 0f
    private var isMove = false
    private var screenChangeSubscription: Subscription? = null

    /** A view released left of this x snaps to the left side, otherwise to the right side. */
    val adsorbWidth: Float
        get() = (ScreenUtils2.getScreenWidth(context) - contentViewWidth()) / 2f

    init {
        initView()
    }

    open fun initView() {
        addView(getChildView(), getChildViewInitLayoutParams())
        setOnTouchListener(this)
    }

    /** Places the view; called when shown and whenever the screen width changes. */
    open fun update() {
    }

    abstract fun getChildView(): View
    abstract fun getChildViewInitLayoutParams(): LayoutParams
    abstract fun getIsCanDrag(): Boolean
    abstract fun getAdsorbTime(): Long
    abstract fun getAdsorbType(): Int
    abstract fun topVerticalThreshold(): Float
    abstract fun bottomVerticalThreshold(): Float
    abstract fun leftAdsorbOffset(): Float
    abstract fun rightAdsorbOffset(): Float
    abstract fun contentViewWidth(): Int

    fun setOnFloatClickListener(listener: OnFloatClickListener) {
        onFloatClickListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        screenChangeSubscription = RxBus.getDefault().toObservable(DragFloatViewEvent::class.java).subscribe { update() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        screenChangeSubscription?.unsubscribe()
        screenChangeSubscription = null
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                startX = x
                startY = y
                isMove = false
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX - downRawX
                val moveY = event.rawY - downRawY
                if (!isMove && (Math.abs(moveX) > touchSlop || Math.abs(moveY) > touchSlop)) {
                    isMove = true
                }
                if (isMove) {
                    moveTo(startX + moveX, startY + moveY)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (isMove) {
                    adsorb()
                } else if (event.action == MotionEvent.ACTION_UP) {
                    onFloatClickListener?.onClick(v)
                }
                isMove = false
            }
        }
        return getIsCanDrag()
    }

    private fun moveTo(newX: Float, newY: Float) {
        val parentView = parent as? View
        val parentWidth = parentView?.width ?: ScreenUtils2.getScreenWidth(context)
        val parentHeight = parentView?.height ?: ScreenUtils2.getScreenHeight(context)
        x = newX.coerceIn(0f, Math.max(0f, (parentWidth - contentViewWidth()).toFloat()))
        val maxY = parentHeight - height - bottomVerticalThreshold()
        y = if (maxY < topVerticalThreshold()) topVerticalThreshold() else newY.coerceIn(topVerticalThreshold(), maxY)
    }

    private fun adsorb() {
        if (getAdsorbType() != ADSORB_HORIZONTAL) {
            endAction?.invoke(x, y)
            return
        }
        val targetX = if (x < adsorbWidth) {
            leftAdsorbOffset()
        } else {
            ScreenUtils2.getScreenWidth(context) - contentViewWidth() - rightAdsorbOffset()
        }
        animate().x(targetX).setDuration(getAdsorbTime()).withEndAction { endAction?.invoke(x, y) }.start()
    }

    interface OnFloatClickListener {
        fun onClick(view: View)
    }

    companion object {
        /** Snaps to the left or right side on release. */
        private const val ADSORB_HORIZONTAL = 1002

        @JvmStatic
        fun defaultAdsorbType(): Int = ADSORB_HORIZONTAL
    }
}
