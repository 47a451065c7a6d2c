/*
 * Contract to show the like-guide animation, or hide it immediately or not.
 */
package com.tencent.news.video.view.controllerview

/**
 * 点赞引导动画效果
 */
interface LikeGuideAnimator {
    fun showLikeGuideAnim()
    fun hideLikeGuideAnim(immediately: Boolean)
}
