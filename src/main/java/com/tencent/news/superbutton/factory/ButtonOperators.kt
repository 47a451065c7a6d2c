@file:JvmName("ButtonOperators")

package com.tencent.news.superbutton.factory

import com.tencent.news.superbutton.context.ButtonContext
import com.tencent.news.superbutton.operator.ContextualButtonOperator

/**
 * Returns null when the context does not also implement ContextualButtonOperator, instead of
 * throwing.
 */
fun asOperator(buttonContext: ButtonContext): ContextualButtonOperator? {
    return buttonContext as? ContextualButtonOperator
}
