/*
 * Reducer that copies a cell state with hasLogin refreshed from the current login check and leaves
 * every other field unchanged.
 */
package com.tencent.news.qa.viewmodel

import com.tencent.news.qa.state.QaCellState
import com.tencent.news.qa.base.domain.usecase.isLoggedIn

internal object OnLoginState : (QaCellState) -> QaCellState {
    override fun invoke(state: QaCellState): QaCellState {
        return state.copy(hasLogin = isLoggedIn())
    }
}
