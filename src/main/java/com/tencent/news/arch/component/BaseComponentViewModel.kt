package com.tencent.news.arch.component

import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Base view model for sub components.
 */
abstract class BaseSubViewModel<Intent: MviIntent, State: MviState, Event> constructor(): ComponentViewModel<Intent, State, Event> {

    /**
     * Held while one intent is reduced, so that reductions never interleave.
     */
    val intentFlowMutex: Mutex = Mutex()

    /**
     * Where the state is kept; state reads it and updateState writes it.
     */
    protected abstract val mutableState: MutableStateFlow<State>

    override val state: StateFlow<State>
        get() = mutableState

    /**
     * Runs block with this view model's lock held, so that state updates from several threads
     * are applied one at a time.
     */
    fun sync(block: () -> Unit) {
        synchronized(this) {
            block()
        }
    }

    /**
     * Replaces the state with what reducer makes of the current one; a null answer keeps it.
     */
    fun updateState(reducer: (State) -> State?) {
        reducer(mutableState.value)?.let { mutableState.value = it }
    }

    /**
     * Applies this intent to the view model's state.
     */
    abstract suspend fun MviIntent.reduce(viewModel: BaseSubViewModel<Intent, State, Event>)
}
