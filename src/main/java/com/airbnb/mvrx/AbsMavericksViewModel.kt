/*
 * Adds one-off effects to a Mavericks view model: emitEffect runs a suspending builder in
 * viewModelScope and emits any non-null result to a shared flow that effectFlow exposes read-only.
 */
package com.airbnb.mvrx

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * View model that publishes effects through [effectFlow].
 */
abstract class AbsMavericksViewModel<S : MavericksState, I, E: o0>(
    initialState: S,
) : MavericksViewModel<S>(initialState) {

    fun emitEffect(builder: suspend () -> E?): Job = viewModelScope.launch {
        builder()?.let {
            _effectFlow.emit(it)
        }
    }

    val effectFlow: SharedFlow<E> get() = effectFlowLazy.value

    /**
     * With the default settings there is no replay, so an effect emitted while nobody collects is
     * lost.
     */
    private val _effectFlow: MutableSharedFlow<E> = MutableSharedFlow<E>()
    private val effectFlowLazy: Lazy<SharedFlow<E>> = lazy { _effectFlow.asSharedFlow() }
}
