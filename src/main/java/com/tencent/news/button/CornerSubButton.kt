/*
 * A FrameLayout that inflates its StyleIds.CORNER_SUB_BUTTON layout into itself, finds the Lottie
 * view and loads that view's animation from a LottieUrls address. switchState then plays the
 * animation or parks it on its first or last frame to show whether the item is collected.
 */
package com.tencent.news.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.airbnb.lottie.LottieAnimationView
import com.tencent.news.commonutils.LottieUrls
import com.tencent.news.ui.component.StyleIds
import com.tencent.news.ui.component.ViewIds

import kotlin.jvm.JvmOverloads

class CornerSubButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var root: View
    private var lottieView: LottieAnimationView

    init {
        inflate(context, StyleIds.CORNER_SUB_BUTTON, this)
        root = findViewById(ViewIds.ROOT)
        lottieView = findViewById(ViewIds.LOTTIE_VIEW)
        lottieView.setAnimationFromUrl(LottieUrls.getDetailTagSubLottie())
    }

    // 选中时播放动画或直接停在最后一帧，取消选中时回到第一帧
    fun switchState(collected:Boolean, animation:Boolean = true) {
        if (collected) {
            if (animation) {
                // Rewinding first makes play start from frame zero even when an earlier
                // non-animated call left progress at 1.
                lottieView.progress = 0f
                lottieView.playAnimation()
            } else {
                lottieView.progress = 1f
            }
        } else {
            // Cancel before resetting, otherwise a play still in progress would keep moving
            // progress away from 0.
            lottieView.cancelAnimation()
            lottieView.progress = 0f
        }
    }
}
