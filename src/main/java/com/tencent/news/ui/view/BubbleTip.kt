/*
 * A bubble tip that places a CustomTipView beside an anchor view inside a container, optionally
 * wrapped in a full-size mask, and hides it on a timer or on a touch of the mask. show calls
 * addToParent, which adds the display view as GONE. It then calls updatePosition, which computes
 * the horizontal placement and the arrow. The view is made visible only if a placement was found,
 * and only then are the animator started and the hide tasks set up. hide removes both pending hide
 * Runnables, cancels the animator, hides the view, calls onDismiss and posts removal from the
 * container. Each public method first defers to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.ui.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.autoreport.ElementReporter
import com.tencent.news.extension.getDimenFloat
import com.tencent.news.res.ResourceIds
import com.tencent.news.task.entry.TaskBridge
import com.tencent.news.utils.view.ViewUtils

/**
 * 气泡提示框
 */
internal class BubbleTip(
    private val builder: CustomTipView.CustomTipViewBuilder,
    anchorView: View,
    container: ViewGroup,
    /** 自动隐藏的延时，<=0时不自动隐藏 */
    private val autoHideDelay: Long = 3000,
    @param:VisibleForTesting private val minArrowPosition: Float = getDimenFloat(ResourceIds.tipMinArrowPosition),
    @param:VisibleForTesting private val horizontalMargin: Float = getDimenFloat(ResourceIds.tipHorizontalMargin),
    /** 箭头偏移 */
    private val arrowOffset: Int = 0,
    private val useMask: Boolean = true,
    private val backgroundColor: Int = -1,
    /** 是否消耗点击事件 */
    private val touchConsumed: Boolean = false,
    private val showAbove: Boolean = true,
    private val innerView: View? = null,
    /** Y轴偏移量 */
    private val verticalOffset: Float = 0f,
    /** 消失回调，在 [hide] 中调用 */
    private val onDismiss: ((Boolean) -> Unit)? = null,
) {
    /** 位置放不下时是否不展示；false 时箭头贴在最小位置照样展示 */
    var isLocationSafe: Boolean = true

    /** 展示后回调，参数为是否展示成功，在 [show] 中调用 */
    var showAfterListener: ((Boolean) -> Unit)? = null

    /**
     * The flags passed to the tip differ by showAbove, and 0x40 is always added. The logical
     * parent used for element reporting is the first View found while walking up from the anchor's
     * parent.
     */
    private val tipView: CustomTipView =
            CustomTipView(builder.withContext(anchorView.context)
                .withFlags((if (showAbove) 1 else 2) or 0x40)).also { tipView ->
                if (innerView != null) {
                    tipView.addInnerView(innerView)
                }
                ElementReporter.setLogicParent(
                    tipView,
                    generateSequence(anchorView.parent) { it.parent }
                        .filterIsInstance<View>().firstOrNull()
                )
            }

    private var anchorView: View = anchorView

    /**
     * Created on the first getMaskLayout call. A backgroundColor of -1 leaves the mask without a
     * background; any other value is looked up as a color resource id.
     */
    private val maskLazy = lazy {
        FrameLayout(anchorView.context).also {
            if (backgroundColor != -1) {
                it.setBackgroundColor(it.resources.getColor(backgroundColor))
            }
        }
    }
    private val container: ViewGroup = container

    private var animator: Animator? = null

    /**
     * Lets addToParent run its body at most once per instance.
     */
    private var added = false

    /**
     * Mask taps go through this Runnable and auto hide goes through [autoHideTask]; hide removes
     * both.
     */
    private val hideTask = Runnable { hide(byUser = true) }

    /**
     * Posted by show after autoHideDelay, and it reports byUser = false to onDismiss.
     */
    private val autoHideTask = Runnable { hide(byUser = false) }

    /**
     * Reused buffer holding the anchor's x at index 0 and y at index 1 relative to the container.
     * ViewUtils.computeRelativeOffset refills it on each updatePosition.
     */
    private val anchorLocation = IntArray(2)

    fun startAnimator() {
        val redirector = PatchRedirectCenter.getRedirector(31672, 33.toShort())
        if (redirector != null) {
            redirector.redirect(33.toShort(), this)
            return
        }
        animator?.start()
    }

    fun getDisplayView(): View {
        val redirector = PatchRedirectCenter.getRedirector(31672, 31.toShort())
        if (redirector != null) {
            return redirector.redirect(31.toShort(), this) as View
        }
        // With a mask, the mask (which holds the tip) is the view that is added, shown and
        // removed. Without one, the tip itself is.
        return if (useMask) getMaskLayout() else tipView
    }

    /**
     * 更新 view 的位置
     *
     * @return 是否成功更新位置
     */
    fun updatePosition(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31672, 32.toShort())
        if (redirector != null) {
            return redirector.redirect(32.toShort(), this) as Boolean
        }
        val anchorView = anchorView
        ViewUtils.computeRelativeOffset(anchorView, container, anchorLocation)
        var tipLeft = 0f
        val tipWidth = tipView.realWidth.toFloat()
        // The width left between the two horizontal margins, e.g. 1080 - 2*30 = 1020.
        val tipMaxWidth = container.width - horizontalMargin * 2

        // This is the left edge that would center the tip on the anchor. It is measured from the
        // margin start because the layout params already shift the tip by horizontalMargin.
        // Example: anchor x 100, anchor width 80, tip 400, margin 30 gives 100 - 160 - 30 = -90.
        val tipLeftExpected = anchorLocation[0] + (anchorView.width - tipWidth) / 2f - horizontalMargin
        // On a left overflow the tip stays at 0 and the arrow moves toward the anchor. With the
        // numbers above, arrowPos = 200 - 90 = 110 from the tip's left edge, which matches the
        // anchor center at 140 minus the margin of 30.
        if (tipLeftExpected < 0) {
            val arrowPos = tipWidth / 2f + (tipLeftExpected - tipLeft)
            // When isLocationSafe is true, an arrow closer than minArrowPosition to the edge makes
            // the whole placement fail. Otherwise the arrow is clamped to minArrowPosition.
            if (arrowPos < minArrowPosition && isLocationSafe) {
                return false
            }
            tipView.setArrowPosition(maxOf(arrowPos, minArrowPosition))
        } else if (tipLeftExpected > tipMaxWidth - tipWidth) {
            // On a right overflow the tip is pinned to the right limit and arrowPos is measured
            // from the tip's right edge, plus arrowOffset. Example: anchor x 950 gives an expected
            // left of 760, which is more than 620. tipLeft then becomes 620 and arrowPos is 1020 -
            // 760 - 200 = 60.
            tipLeft = tipMaxWidth - tipWidth
            val arrowPos = tipMaxWidth - tipLeftExpected - tipWidth / 2f + arrowOffset
            if (arrowPos < minArrowPosition && isLocationSafe) {
                return false
            }
            tipView.setArrowPositionFromRight(maxOf(arrowPos, minArrowPosition))
        } else {
            tipLeft = tipLeftExpected
            tipView.setArrowCenterPosition(true)
        }
        tipView.setTranslationX(tipLeft)
        // With showAbove, the tip's top is placed at the anchor's bottom edge; otherwise the tip's
        // bottom meets the anchor's top. verticalOffset is added in both cases.
        if (showAbove) {
            tipView.setTranslationY(anchorLocation[1] + anchorView.height + verticalOffset)
        } else {
            tipView.setTranslationY(anchorLocation[1] - tipView.realHeight + verticalOffset)
        }
        return true
    }

    /** 显示到父容器上，此时View处于不可见状态 */
    fun addToParent() {
        val redirector = PatchRedirectCenter.getRedirector(31672, 29.toShort())
        if (redirector != null) {
            redirector.redirect(29.toShort(), this)
            return
        }
        if (added) return
        // 增加到父容器上
        val lp = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
            it.gravity = Gravity.START or Gravity.TOP
            val margin = horizontalMargin.toInt()
            it.marginStart = margin
            it.marginEnd = margin
        }
        tipView.layoutParams = lp
        // The mask fills the container (-1 is MATCH_PARENT) and holds the tip, so the mask is what
        // goes into the container.
        if (useMask) {
            getMaskLayout().addView(tipView)
            getMaskLayout().layoutParams = FrameLayout.LayoutParams(-1, -1)
        }
        container.addView(getDisplayView())
        val displayView = getDisplayView()
        // The view is added as GONE, so nothing appears until show has a valid position.
        if (displayView.visibility != View.GONE) {
            displayView.visibility = View.GONE
        }

        added = true
    }

    fun getAnchorView(): View {
        val redirector = PatchRedirectCenter.getRedirector(31672, 4.toShort())
        if (redirector != null) {
            return redirector.redirect(4.toShort(), this) as View
        }
        return anchorView
    }

    fun getBackgroundColor(): Int {
        val redirector = PatchRedirectCenter.getRedirector(31672, 13.toShort())
        if (redirector != null) {
            return redirector.redirect(13.toShort(), this) as Int
        }
        return backgroundColor
    }

    fun getInnerView(): View? {
        val redirector = PatchRedirectCenter.getRedirector(31672, 19.toShort())
        if (redirector != null) {
            return redirector.redirect(19.toShort(), this) as View?
        }
        return innerView
    }

    fun getMaskLayout(): FrameLayout {
        val redirector = PatchRedirectCenter.getRedirector(31672, 26.toShort())
        if (redirector != null) {
            return redirector.redirect(26.toShort(), this) as FrameLayout
        }
        return maskLazy.value
    }

    fun getTipView(): CustomTipView {
        val redirector = PatchRedirectCenter.getRedirector(31672, 25.toShort())
        if (redirector != null) {
            return redirector.redirect(25.toShort(), this) as CustomTipView
        }
        return tipView
    }

    /**
     * 隐藏 TipView
     *
     * @param byUser 会回调给 [onDismiss]
     * @see onDismiss
     */
    fun hide(byUser: Boolean) {
        val redirector = PatchRedirectCenter.getRedirector(31672, 30.toShort())
        if (redirector != null) {
            redirector.redirect(30.toShort(), this, byUser)
            return
        }
        // Pending auto hide and mask-tap hides are removed first, so onDismiss is not called again
        // by these Runnables.
        TaskBridge.getDispatcher().removeCallbacks(hideTask)
        TaskBridge.getDispatcher().removeCallbacks(autoHideTask)
        // Cancelling the animator stops any running show animation before the view is hidden.
        animator?.cancel()
        val displayView = getDisplayView()
        if (displayView.visibility != View.GONE) {
            displayView.visibility = View.GONE
        }
        // onDismiss is called on each hide call, whether or not the tip was visible at the time.
        onDismiss?.invoke(byUser)
        // Removal from the container is posted to the dispatcher, so it happens after this call
        // returns.
        TaskBridge.getDispatcher().post { ViewUtils.removeFromParent(getDisplayView()) }
    }

    fun isAnchor(view: View): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31672, 27.toShort())
        if (redirector != null) {
            return redirector.redirect(27.toShort(), this, view) as Boolean
        }
        return view == this.anchorView
    }

    fun setAnimator(animator: Animator?) {
        val redirector = PatchRedirectCenter.getRedirector(31672, 24.toShort())
        if (redirector != null) {
            redirector.redirect(24.toShort(), this, animator)
            return
        }
        this.animator = animator
    }

    @SuppressLint("ClickableViewAccessibility")
    fun show(): Boolean {
        val redirector = PatchRedirectCenter.getRedirector(31672, 28.toShort())
        if (redirector != null) {
            return redirector.redirect(28.toShort(), this) as Boolean
        }
        addToParent()
        // A placement can fail only while isLocationSafe is true. In that case the view stays
        // GONE, no animation or hide task is set up, and false is returned and also passed to
        // showAfterListener.
        val posInited = updatePosition()
        ViewUtils.setVisibleOrGone(getDisplayView(), posInited)
        if (posInited) {
            startAnimator()

            // setup auto hide
            if (autoHideDelay > 0) {
                // An autoHideDelay of 0 or less skips auto hide, so the tip stays until hide is
                // called.
                TaskBridge.getDispatcher().postDelayed(autoHideTask, autoHideDelay)
            }

            if (useMask) {
                // Every touch on the mask posts hideTask. The returned touchConsumed decides
                // whether the mask claims the touch.
                getMaskLayout().setOnTouchListener { _, _ ->
                    TaskBridge.getDispatcher().postDelayed(hideTask, 0L)
                    return@setOnTouchListener touchConsumed
                }
            }
        }
        showAfterListener?.invoke(posInited)
        return posInited
    }
}
