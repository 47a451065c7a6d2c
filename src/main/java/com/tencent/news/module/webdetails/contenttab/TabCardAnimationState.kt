package com.tencent.news.module.webdetails.contenttab

/**
 * Keyframes of the directory card's lottie, in play order: the indicator before any node is
 * selected, then one frame per highlighted slot (the third slot has two frames, A rolling back and
 * B going forward). Progress is spread evenly over the animation.
 */
enum class TabCardAnimationState(val progress: Float) {
    START(0f),
    FIRST(1f / 6),
    SECOND(2f / 6),
    THIRD_A(3f / 6),
    THIRD_B(4f / 6),
    FOURTH(5f / 6),
    FIFTH(1f),
}
