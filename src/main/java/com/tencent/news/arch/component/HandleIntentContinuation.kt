package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import kotlinx.coroutines.sync.withLock

/**
 * Handles one intent at a time under the intent mutex.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun BaseSubViewModel<MviIntent, MviState, Any?>.handleIntent(intent: MviIntent) {
    // Holding the mutex for the whole reduce keeps reductions from interleaving, so each intent
    // sees the state the previous one left.
    intentFlowMutex.withLock {
        intent.reduce(this)
    }
}
