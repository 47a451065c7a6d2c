/*
 * Sets the follow animation view's accessibility description to the followed or follow label.
 */
package com.tencent.news

import com.airbnb.lottie.LottieAnimationView

object FollowButtonHelper {

    fun setFollowState(animationView: LottieAnimationView, isFollowing: Boolean) {
        animationView.contentDescription = if (isFollowing) "已关注" else "关注"
    }
}
