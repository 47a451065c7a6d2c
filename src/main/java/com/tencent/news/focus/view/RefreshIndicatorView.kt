/*
 * Shows a looping Lottie refresh indicator. On construction it inflates its layout into itself,
 * finds the animation view, and loads it from an assets zip whose path comes from
 * RefreshTipBarAnimManager. It then starts playing at half scale.
 */
package com.tencent.news.focus.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.ext.setZipFromAssets
import com.tencent.news.news.list.ListResourceIds
import com.tencent.news.news.list.NewsListResourceIds
import com.tencent.news.ui.view.RefreshTipBarAnimManager

class RefreshIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var anim: LottieAnimationView

    init {
        // Passing true attaches the inflated layout to this FrameLayout, so the findViewById call
        // below can locate the animation view.
        LayoutInflater.from(context).inflate(NewsListResourceIds.refreshIndicatorLayout, this, true)

        anim = findViewById(ListResourceIds.refreshIndicatorAnim)
        anim.setZipFromAssets(
            context,
            RefreshTipBarAnimManager.getZipPath()
        )
        // Starts from the first frame and repeats forever once the view is built.
        anim.progress = 0f
        anim.scale = 0.5f
        anim.repeatCount = ValueAnimator.INFINITE
        anim.playAnimation()
    }
}
