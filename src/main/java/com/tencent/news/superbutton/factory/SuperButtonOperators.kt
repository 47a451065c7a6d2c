package com.tencent.news.superbutton.factory

import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.operator.LottieButtonOperator

/**
 * Returns null when the button context is not a LottieButtonOperator; the cast never throws.
 */
fun asOperator(superButton: ButtonContext): LottieButtonOperator? {
    return superButton as? LottieButtonOperator
}
