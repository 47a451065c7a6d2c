/*
 * Predicate that matches a cell state only when its comment id equals the one given at
 * construction.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaCellState
import kotlin.jvm.functions.Function1

internal class CanCallBackPredicate(private val commentId: String) : Function1<QaCellState, Boolean> {
    override fun invoke(state: QaCellState): Boolean {
        return state.commentState.commentId == commentId
    }
}
