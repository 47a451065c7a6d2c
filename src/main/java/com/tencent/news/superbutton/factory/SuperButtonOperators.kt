/*
 * Exposes a static helper that casts a ButtonContext to LottieButtonOperator, yielding null when
 * the context is not one.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.operator.LottieButtonOperator

/**
 * The operators call this as SuperButtonOperators.asOperator(...).
 */
object SuperButtonOperators {
    @JvmStatic
    fun asOperator(superButton: ButtonContext): LottieButtonOperator? {
        return superButton as? LottieButtonOperator
    }
}
