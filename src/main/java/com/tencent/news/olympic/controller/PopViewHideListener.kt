/*
 * Listens for the end of a pop view translation animation, then runs PageReport.traversePage on
 * the view and strips every listener from the animator, itself included.
 */
package com.tencent.news.olympic.controller

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.tencent.news.autoreport.PageReport

/**
 * 弹窗平移动画结束监听
 */
class PopViewHideListener constructor(
    private val view: View,
    private val hideAnimator: ObjectAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        PageReport.traversePage(view)
        // 关闭动画监听
        hideAnimator.removeAllListeners()
    }
}
