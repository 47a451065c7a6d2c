/*
 * Ties a view to a ComponentViewModel in both directions. Attaching launches a coroutine that
 * collects the view model's state while the lifecycle owner is at least STARTED, and passes each
 * value to renderState, which subclasses override to redraw. Intents go the other way, passed by
 * onIntent to the view model.
 */
package com.tencent.news.arch.struct.widget

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tencent.news.arch.component.ComponentViewModel
import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.arch.mvi.presentation.MviState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * 简单的标题栏控件 Component：在生命周期处于 STARTED 期间订阅 ViewModel 的 State，并回调 [renderState]；
 * 事件通过 [onIntent] 转交给 ViewModel 处理。
 */
open class SimpleTitleBarWidgetComponent<V : View, State : MviState>(
    override val view: V,
    private val host: WidgetHostContext,
    override val viewModel: ComponentViewModel<WidgetIntent, State, Any>,
    private val anchorView: View? = view,
    override val lifecycleOwner: LifecycleOwner = host.lifecycleOwner,
    private val eventFlow: MutableSharedFlow<MviIntent> = MutableSharedFlow()
) : ViewComponent<View, WidgetIntent, State, Any>, WidgetViewModelOwner<WidgetIntent>, Widget {

    // 默认不处理，由子类根据状态刷新视图
    open fun renderState(state: State){

    }

    override fun bind() {
        val state = viewModel.state
        // 启动协程订阅 State 的变化并回调相应的UI
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the owner drops below STARTED and
            // starts it again on return, so renderState is not called while stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 订阅主流
                state.collect {
                    renderState(it)
                }
            }
        }
    }

    /**
     * Every call to onAttach calls bind, and each bind launches its own collector.
     */
    override fun onAttach() {
        bind()
    }

    override fun onDetach() {
    }

    /**
     * This is anchorView, which defaults to the component's view but may be passed as null.
     */
    override val hostView: View?
        get() = anchorView

    override suspend fun onIntent(intent: WidgetIntent) {
        viewModel.sendIntent(intent)
    }

    /**
     * The component returns itself here.
     */
    override fun getViewModel2(): ViewComponent<*, WidgetIntent, *, *> {
        return this
    }

}
