/*
 * Plays a two-stage highlight on a 724 timeline row. highlightItem paints the row in the
 * attrGroup5 colour at once, and after 1500 ms applyThemeColors sets the theme colours and starts
 * 1000 ms animators that fade from attrGroup5 back to them. The first row highlights its time,
 * title, background and trigger line, while every other row recolours only its description line.
 * All animators share one Bézier interpolator and write each frame through the update helpers, so
 * the views stay referenced until the delayed task and the animators finish.
 */
package com.tencent.news.biz.tag724.cell

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.view.animation.PathInterpolatorCompat
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import com.tencent.news.extension.SchedulerDispatch
import com.tencent.news.res.AttrRes2
import com.tencent.news.skin.SkinHelper
import com.tencent.news.ui.view.VerticalDashLineView

object Tag724ThemeAnimator {

    /**
     * Cubic Bézier easing from (0,0) to (1,1) with control points (0.333, 0) and (0.1, 1), shared
     * by all three animators.
     */
    @JvmField
    val interpolator: Interpolator

    init {
        // A class-level redirector is consulted before the interpolator is created, and an
        // instance-level one after.
        val classRedirector = PatchRedirectCenter.getRedirector(1002, 10.toShort())
        if (classRedirector != null) {
            classRedirector.redirect(10.toShort())
        }
        interpolator = PathInterpolatorCompat.create(0.333f, 0f, 0.1f, 1f)
        val redirector = PatchRedirectCenter.getRedirector(1002, 1.toShort())
        if (redirector != null) {
            redirector.redirect(1.toShort(), this)
        }
    }

    /**
     * Applies the highlight colors, then restores the theme colors after a delay.
     */
    fun highlightItem(
        timeView: TextView,
        titleView: TextView,
        highlightBgView: View,
        descView: VerticalDashLineView,
        triggerLine: VerticalDashLineView,
        isFirstItem: Boolean
    ) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 2.toShort())
        if (redirector != null) {
            redirector.redirect(2.toShort(), this, timeView, titleView, highlightBgView, descView, triggerLine, isFirstItem)
            return
        }
        // isFirstItem decides which views change. For the first row descView is untouched, and for
        // later rows only descView changes.
        if (isFirstItem) {
            val color = AttrRes2.attrGroup5
            SkinHelper.setTextColorRes(timeView, color)
            SkinHelper.setTextColorRes(titleView, color)
            SkinHelper.setViewBackgroundRes(highlightBgView, color)
            triggerLine.setColor(color)
        } else {
            descView.setColor(AttrRes2.attrGroup5)
        }
        // The delayed task captures the views, and nothing cancels it. Whatever these views show
        // 1500 ms later gets the theme colours applied, even if they were rebound in the meantime.
        SchedulerDispatch.postDelayed({
            applyThemeColors(
                isFirstItem,
                timeView,
                titleView,
                highlightBgView,
                triggerLine,
                descView
            )
        }, 1500)
    }

    /**
     * Restores the theme colors, animating from the highlight color.
     */
    @JvmStatic
    fun applyThemeColors(
        isFirstItem: Boolean,
        timeView: TextView,
        titleView: TextView,
        highlightBgView: View,
        triggerLine: VerticalDashLineView,
        descView: VerticalDashLineView
    ) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 6.toShort())
        if (redirector != null) {
            redirector.redirect(6.toShort(), isFirstItem, timeView, titleView, highlightBgView, triggerLine, descView)
            return
        }
        if (isFirstItem) {
            // For each view, the final colour is set statically through SkinHelper first. The
            // animator's frames then overwrite it and finish on that same colour.
            val timeColor = AttrRes2.attrGroup4Sub10
            SkinHelper.setTextColorRes(timeView, timeColor)
            // titleColor holds attrGroup5, the highlight colour, and both text animators start
            // from it.
            val titleColor = AttrRes2.attrGroup5
            animateTextColor(timeView, titleColor, timeColor)
            val descColor = AttrRes2.attrGroup4Sub6
            SkinHelper.setTextColorRes(titleView, descColor)
            animateTextColor(titleView, titleColor, descColor)
            // The background is set to attrGroup4Sub10, and flashBackground then fades from
            // attrGroup5 to that same colour.
            val bgColor = AttrRes2.attrGroup4Sub10
            SkinHelper.setViewBackgroundRes(highlightBgView, bgColor)
            flashBackground(highlightBgView)
            triggerLine.setColor(AttrRes2.attrGroup2Sub10)
            animateLineColor(triggerLine)
        } else {
            // attrGroup2Sub10 is also the fixed end colour of animateLineColor, so the static
            // colour and the animation agree.
            descView.setColor(AttrRes2.attrGroup2Sub10)
            animateLineColor(descView)
        }

    }

    /**
     * Change highlighted bg color to normal
     */
    fun flashBackground(bgView: View) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 3.toShort())
        if (redirector != null) {
            redirector.redirect(3.toShort(), this, bgView)
            return
        }
        // ArgbEvaluator blends each colour channel. Both endpoints are resolved from the view's
        // context once, when the animator is built, so later colour changes do not move them.
        ValueAnimator.ofObject(
            ArgbEvaluator(), SkinHelper.getContextColor(
                bgView.context,
                AttrRes2.attrGroup5
            ), SkinHelper.getContextColor(
                bgView.context,
                AttrRes2.attrGroup4Sub10
            )
        ).setDuration(1000L).apply {
            addUpdateListener { updateBackgroundColor(bgView, it) }
            setInterpolator(this@Tag724ThemeAnimator.interpolator)
            start()
        }
    }

    /**
     * Change highlighted text color to normal
     */
    fun animateTextColor(view: TextView, @ColorRes fromColorRes: Int, @ColorRes toColorRes: Int) {
        // fromColorRes and toColorRes are colour resource ids. getContextColor turns them into
        // colour ints before the animation starts.
        val redirector = PatchRedirectCenter.getRedirector(1002, 4.toShort())
        if (redirector != null) {
            redirector.redirect(4.toShort(), this, view, fromColorRes, toColorRes)
            return
        }
        ValueAnimator.ofObject(
            ArgbEvaluator(), SkinHelper.getContextColor(
                view.context,
                fromColorRes
            ), SkinHelper.getContextColor(
                view.context,
                toColorRes
            )
        )
            .setDuration(1000L).apply {
                addUpdateListener { updateTextColor(view, it) }
                setInterpolator(this@Tag724ThemeAnimator.interpolator)
                start()
            }
    }

    /**
     * Change highlighted line color to normal
     */
    fun animateLineColor(descView: VerticalDashLineView) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 5.toShort())
        if (redirector != null) {
            redirector.redirect(5.toShort(), this, descView)
            return
        }
        // The endpoints are always attrGroup5 to attrGroup2Sub10, whatever the caller passes in
        // descView.
        ValueAnimator.ofObject(
            ArgbEvaluator(), SkinHelper.getContextColor(
                descView.context,
                AttrRes2.attrGroup5
            ), SkinHelper.getContextColor(
                descView.context,
                AttrRes2.attrGroup2Sub10
            )
        )
            .setDuration(1000L).apply {
                addUpdateListener { updateLineColor(descView, it) }
                setInterpolator(this@Tag724ThemeAnimator.interpolator)
                start()
            }
    }

    @JvmStatic
    fun updateBackgroundColor(bgView: View, animator: ValueAnimator) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 7.toShort())
        if (redirector != null) {
            redirector.redirect(7.toShort(), bgView, animator)
            return
        }
        // animatedValue is the ARGB Int that ArgbEvaluator produces from the two Int endpoints.
        bgView.setBackgroundColor(animator.animatedValue as Int)
    }

    @JvmStatic
    fun updateTextColor(timeView: TextView, animator: ValueAnimator) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 8.toShort())
        if (redirector != null) {
            redirector.redirect(8.toShort(), timeView, animator)
            return
        }
        timeView.setTextColor(animator.animatedValue as Int)
    }

    @JvmStatic
    fun updateLineColor(descView: VerticalDashLineView, animator: ValueAnimator) {
        val redirector = PatchRedirectCenter.getRedirector(1002, 9.toShort())
        if (redirector != null) {
            redirector.redirect(9.toShort(), descView, animator)
            return
        }
        // setColorInt receives the evaluated colour value itself.
        descView.setColorInt(animator.animatedValue as Int)
    }
}
