package com.tencent.news.superbutton.operator

/**
 * 具有显示 lottie 动画能力的操作器
 */
interface AnimatingLottieOperator : LottieButtonOperator {
    /**
     * Starts the entry animation.
     */
    fun animateIn()
}
