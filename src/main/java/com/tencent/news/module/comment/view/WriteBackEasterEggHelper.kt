/*
 * Plays a one-shot Lottie easter egg over the screen after a comment write-back, when that comment
 * carries an easter egg URL. A new view is created, attached to the context's content view, played
 * from the URL, and removed by its own end listener.
 */
package com.tencent.news.module.comment.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.ViewGroup
import com.tencent.news.module.comment.pojo.CommentWriteBackState
import com.tencent.news.extension.findContentView
import com.tencent.news.utils.view.ViewUtils
import com.tencent.news.widget.nb.view.LottieAnimationEx
import kotlin.jvm.JvmStatic

/**
 * 根据评论回写状态播放彩蛋 Lottie 动画
 */
object WriteBackEasterEggHelper {
    @JvmStatic
    fun playEasterEgg(context: Context, writeBackState: CommentWriteBackState) {
        val lottieUrl = writeBackState.comment?.easterEgg?.lottieUrl
        // A missing or empty URL returns before any view is created or attached.
        if (lottieUrl.isNullOrEmpty()) {
            return
        }

        // Each call adds a new view to the content view; it is removed once its animation ends.
        val easterEggLottieView = LottieAnimationEx(context).also {
            it.setScale(0.5f)
        }
        easterEggLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener unregisters itself before the view is detached, so the view keeps
                // no end callback after it is removed.
                easterEggLottieView.removeAnimatorListener(this)
                ViewUtils.removeFromParent(easterEggLottieView)
            }
        })

        val contentView = context.findContentView()
        // The animation spans the full width and takes only the height it needs.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ViewUtils.addViewWithParams(contentView, easterEggLottieView, layoutParams)

        // Loading starts only after the view is attached, and playback is requested at once.
        easterEggLottieView.setAnimationFromUrl(lottieUrl)
        easterEggLottieView.playAnimation()
    }
}
