package com.tencent.news.superbutton.operator

/**
 * 具有显示 lottie 动画能力的操作器
 */
interface AnimatingLottieOperator : LottieButtonOperator {
    /**
     * Starts the entry animation.
     */
    fun animateIn()

    /**
     * Told when the button's pushed state was refreshed from a write-back; a host that shows the
     * state elsewhere refreshes it here.
     */
    fun onButtonStateChanged() {}
}
