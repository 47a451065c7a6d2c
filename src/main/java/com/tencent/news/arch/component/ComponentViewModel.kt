package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import com.tencent.news.arch.mvi.presentation.MviStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface ComponentViewModel<Intent: MviIntent, State: MviState, Event>: MviStore<Intent, State, Event> {
    /**
     * Scope in which intents are launched.
     */
    val scope: CoroutineScope

    /**
     * Defaults to a new shared flow on each access.
     */
    val intentFlow: SharedFlow<MviIntent>
        get() = MutableSharedFlow()
}
