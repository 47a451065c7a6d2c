/*
 * Copies the root state flow into a sub view model: its current value at once, then each later
 * emission, each under the view model's lock.
 */
package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Mirrors the root view model's state into this view model.
 */
private fun BaseSubViewModel<MviIntent, MviState, Any?>.listenRootViewModel(rootViewModel: StateFlow<MviState>?) {
    // A null root flow gives null, so updateState keeps the state unchanged.
    sync { updateState { rootViewModel?.value }}
    rootViewModel?.onEach { rootState ->
        sync {
            updateState { rootState }
        }
    }?.launchIn(scope)
}
