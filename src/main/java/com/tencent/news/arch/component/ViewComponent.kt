/*
 * Describes a view-side component: an MVI binder tied to its view model, the lifecycle that drives
 * it, and a host view that may be null.
 */
package com.tencent.news.arch.component

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.tencent.news.arch.mvi.presentation.MviBinder
import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState

interface ViewComponent<Data, Intent: MviIntent, State: MviState, Event>: MviBinder<Intent, State, Event> {
    val viewModel: ComponentViewModel<Intent, State, Event>

    val lifecycleOwner: LifecycleOwner

    val hostView: View?
}
