/*
 * Hides the loading overlay and turns container scrolling back on when its Lottie animation ends,
 * which follows repeatCount being set to zero.
 */
package com.tencent.news.biz.morningpost.view

import android.animation.Animator
import android.view.View
import com.tencent.news.ui.anim.AnimatorCallbackListener

class LoadingAnimationEndListener(
    private val view: RecommendChannelLoadingView,
) : AnimatorCallbackListener() {
    override fun onAnimationEnd(animation: Animator) {
        view.root.visibility = View.GONE
        view.container?.disableScrolling = false
    }
}
