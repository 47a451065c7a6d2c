/*
 * Crossfades between two overlaid labels while rotating an icon by half a turn. The views are
 * inflated in init and looked up lazily, so the first animation call resolves them after
 * inflation. doCollapseAnim and doExpandAnim are mirror images: each fades one label out and the
 * other in while the icon turns. Both begin from fixed start values rather than the views' current
 * alpha and rotation.
 */
package com.tencent.ilive.roomviewpagercomponent.multistream

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.animation.PathInterpolatorCompat

import com.tencent.ilive.roomviewpagercomponent.ViewPagerLayoutIds
import com.tencent.ilive.roomviewpagercomponent.ViewPagerViewIds
import com.tencent.news.iconfont.view.IconFontView
import com.tencent.news.res.ResIds

/**
 * Expand/collapse toggle for multiple streams
 */
class MultiStreamExpandButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved on first use, which comes after init has inflated the layout, so findViewById finds
     * the child.
     */
    private val collapseText: TextView by lazy { findViewById(ViewPagerViewIds.COLLAPSE_TEXT) }
    private val expandText: TextView by lazy { findViewById(ViewPagerViewIds.EXPAND_TEXT) }
    private val iconView: IconFontView by lazy { findViewById(ResIds.icon) }

    init {
        LayoutInflater.from(context).inflate(ViewPagerLayoutIds.MULTI_STREAM_EXPAND_BUTTON, this, true)
    }

    fun doCollapseAnim() {
        // first sub-animate
        val set = AnimatorSet()
        // collapseText fades out while expandText fades in, both timed by the 280 ms of setText.
        val alphaAnimatorCollapseText =
            ObjectAnimator.ofFloat(collapseText, "alpha", 1f, 0f)
        val alphaAnimatorExpandText =
            ObjectAnimator.ofFloat(expandText, "alpha", 0f, 1f)
        val setText = AnimatorSet()
        setText.duration = 280
        // One curve drives both fades here, unlike doExpandAnim, which gives each fade its own
        // curve.
        setText.interpolator = PathInterpolatorCompat.create(0.17f, 0.17f, 0.4f, 1f)
        setText.playTogether(alphaAnimatorCollapseText, alphaAnimatorExpandText)

        // Sub-animate two
        val roaIcon = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 180f)
        // The icon lags the fades by 40 ms; with the 120 ms set delay, the fades end at 400 ms and
        // the rotation ends at 440 ms after the call.
        roaIcon.startDelay = 40
        roaIcon.duration = 280
        roaIcon.interpolator = PathInterpolatorCompat.create(0.25f, 0.0f, 0.4f, 1.0f)

        // Assembly animation
        set.startDelay = 120
        set.play(setText).with(roaIcon)
        set.start()
    }

    fun doExpandAnim() {
        // first sub-animate
        val set = AnimatorSet()
        // Despite its name, this animator fades expandText out; the roles are swapped relative to
        // doCollapseAnim.
        val alphaAnimatorCollapseText =
            ObjectAnimator.ofFloat(expandText, "alpha", 1f, 0f)
        alphaAnimatorCollapseText.interpolator =
            PathInterpolatorCompat.create(0.17f, 0.17f, 0.67f, 1.0f)
        val alphaAnimatorExpandText =
            ObjectAnimator.ofFloat(collapseText, "alpha", 0f, 1f)
        alphaAnimatorExpandText.interpolator =
            PathInterpolatorCompat.create(0.33f, 0.0f, 0.83f, 0.83f)
        val setText = AnimatorSet()
        setText.duration = 280
        setText.playTogether(alphaAnimatorCollapseText, alphaAnimatorExpandText)

        // Sub-animate two
        val roaIcon = ObjectAnimator.ofFloat(iconView, "rotation", 180f, 0f)
        roaIcon.startDelay = 40
        roaIcon.duration = 280
        roaIcon.interpolator = PathInterpolatorCompat.create(0.2f, 0.0f, 0.4f, 1.0f)
        // Assembly animation
        set.startDelay = 120
        set.play(setText).with(roaIcon)
        set.start()
    }
}
