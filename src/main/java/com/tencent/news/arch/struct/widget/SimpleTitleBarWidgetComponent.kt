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
    private val view: V,
    private val host: WidgetHostContext,
    private val viewModel: ComponentViewModel<WidgetIntent, State,Any>,
    private val anchorView: View? = view,
    private val lifecycleOwner: LifecycleOwner = host.getLifecycleOwner(),
    private val eventFlow: MutableSharedFlow<MviIntent> = MutableSharedFlow()
) : ViewComponent<V, WidgetIntent, State, Any>, WidgetViewModelOwner<WidgetIntent>,Widget{

    // 默认不处理，由子类根据状态刷新视图
    open fun renderState(state: State){

    }

    override fun getView(): V {
        return view
    }

    override fun getViewModel(): ComponentViewModel<WidgetIntent, State,Any> {
        return viewModel
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    override fun bind() {
        val state = getViewModel().state
        val lifecycleOwner = getLifecycleOwner()
        // 启动协程订阅 State 的变化并回调相应的UI
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the owner drops below STARTED and collects
            // again on return, so renderState is replayed with the current state after each
            // restart.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 订阅主流
                state.collect {
                    renderState(it)
                }
            }
        }
    }

    override fun onDetach() {
        bind()
    }

    /**
     * Defaults to the component's own view, but a caller may pass null.
     */
    override fun getHostView(): View? {
        return anchorView
    }

    /**
     * Suspends until the ViewModel's sendIntent returns.
     */
    override suspend fun onIntent(intent: WidgetIntent) {
        getViewModel().sendIntent(intent)
    }

    override fun getComponent(): ViewComponent<*, WidgetIntent, *, *> {
        return this
    }

}
