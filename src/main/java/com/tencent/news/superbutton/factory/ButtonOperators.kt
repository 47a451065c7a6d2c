/*
 * Turns a ButtonContext into a ContextualButtonOperator with a safe cast, returning null when the
 * context does not implement that type. @JvmStatic makes it a static method for Java callers.
 */
package com.tencent.news.superbutton.factory

import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.operator.ContextualButtonOperator

/**
 * The operators call this as ButtonOperators.asOperator(...).
 */
object ButtonOperators {
    @JvmStatic
    fun asOperator(buttonContext: ButtonContext): ContextualButtonOperator? {
        return buttonContext as? ContextualButtonOperator
    }
}
