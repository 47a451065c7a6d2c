/*
 * Base ViewModel for the MVI store: subclasses supply state and sendIntent, while intents from
 * child views reach handleIntent through flows collected in viewModelScope.
 */
package com.tencent.news.arch.mvi.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseMviViewModel<Intent : MviIntent, State : MviState, Event> : ViewModel(),
    MviStore<Intent, State, Event> {
    /**
     * 处理子 View 发来的 Intent，默认不处理
     */
    open fun handleIntent(intent: Intent) {}

    /**
     * 监听子 View 的 Intent
     */
    fun listenSubViewIntent(subViewIntent: Flow<Intent>) {
        // Collection is bound to viewModelScope, so it stops when the ViewModel is cleared; each
        // call starts a separate collector.
        subViewIntent.onEach { handleIntent(it) }.launchIn(viewModelScope)
    }
}

/**
 * 在 viewModelScope 中发送 Intent
 */
fun <Intent : MviIntent, State : MviState, Event> BaseMviViewModel<Intent, State, Event>.launchIntent(intent: Intent) {
    viewModelScope.launch { sendIntent(intent) }
}
