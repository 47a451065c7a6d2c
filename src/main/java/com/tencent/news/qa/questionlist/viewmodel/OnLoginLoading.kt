/*
 * Suspend function object whose result, as a BaseState, is always ListState.Loading.
 */
package com.tencent.news.qa.questionlist.viewmodel

import com.tencent.news.qa.base.model.BaseState
import com.tencent.news.qa.questionlist.model.ListState

internal class OnLoginLoading : suspend () -> BaseState {
    override suspend fun invoke() = ListState.Loading
}
