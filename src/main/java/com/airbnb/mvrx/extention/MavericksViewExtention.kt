/*
 * Lets a Mavericks view watch one or two Async properties of a view model, with a callback per
 * outcome; each helper wraps the model's onEach in a when over the Async subtypes and returns its
 * Job.
 */
package com.airbnb.mvrx.extention

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.DeliveryMode
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import kotlinx.coroutines.Job
import kotlin.reflect.KProperty1

/**
 * Uninitialized values, and outcomes whose callback is null, are ignored.
 */
fun <S: MavericksState, T> MavericksView.onAsync(
    model: MavericksViewModel<S>,
    prop: KProperty1<S, Async<T>>,
    mode: DeliveryMode = uniqueOnly(),
    onFail: (suspend (Throwable) -> Unit)? = null,
    onSuccess: (suspend (T) -> Unit)? = null,
    onLoading: (suspend (S) -> Unit)? = null
): Job {
    return model.onEach(prop, mode) { async ->
        when {
            onSuccess != null && async is Success -> {
                onSuccess.invoke(async.invoke())
            }
            onFail != null && async is Fail -> {
                onFail.invoke(async.error)
            }
            onLoading != null && async is Loading -> {
                // The loading callback gets the model's whole current state, not the Async value.
                val state = withState(model) { it }
                onLoading.invoke(state)
            }
        }
    }
}

fun <S: MavericksState, T1, T2> MavericksView.onAsyncPair(
    model: MavericksViewModel<S>,
    prop1: KProperty1<S, Async<T1>>,
    prop2: KProperty1<S, Async<T2>>,
    mode: DeliveryMode = uniqueOnly(),
    onFail: (suspend (Throwable, Throwable) -> Unit)? = null,
    onSuccess: (suspend (T1, T2) -> Unit)? = null,
): Job {
    return model.onEach(prop1, prop2, mode) { async1, async2 ->
        when {
            onSuccess != null && async1 is Success && async2 is Success -> {
                onSuccess.invoke(async1.invoke(), async2.invoke())
            }
            // This fires only when both failed; a single failure beside a Loading or Success calls
            // nothing, as does success on just one side.
            onFail != null && async1 is Fail && async2 is Fail -> {
                onFail.invoke(async1.error, async2.error)
            }
        }
    }
}
