/*
 * Widget factory that splits creation into two steps: it first builds a component view model for
 * the structural widget, then creates the widget view around that view model. The default
 * single-step creation chains these two steps without a state flow and returns null if no view
 * model is made.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import com.tencent.news.core.page.model.StructWidget
import kotlinx.coroutines.flow.Flow

interface WidgetViewModelFactory<V : WidgetViewModelOwner<I>, I : MviIntent, S : MviState, E> : WidgetViewFactory<V> {
    fun createViewModel(invoker: WidgetHostContext, widget: StructWidget, stateFlow: Flow<S>? = null): ComponentViewModel<I, S, E>?
    fun createWidgetView(invoker: WidgetHostContext, view: View? = null, viewModel: ComponentViewModel<I, S, E>? = null): V?

    // The view is only created when a view model could be built for the widget.
    override fun createWidgetView(invoker: WidgetHostContext, widget: StructWidget, view: View?): V? {
        return createViewModel(invoker, widget)?.let { vm ->
            createWidgetView(invoker, view, vm)
        }
    }
}
