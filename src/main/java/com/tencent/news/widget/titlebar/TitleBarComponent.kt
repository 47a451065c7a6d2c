package com.tencent.news.widget.titlebar

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.arch.mvi.presentation.MviIntent
import com.tencent.news.widget.titlebar.model.TitleBarEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 组件声明
 *
 */
abstract class TitleBarComponent : ViewComponent<TitleBarEntity, MviIntent, TitleBarState, TitleBarBase> {

    /**
     * Collects the view model's state into onVmEmit while the owner is at least STARTED.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bind() {
        lifecycleOwner.lifecycleScope.launch(
            block = BindViewModelRepeat1(lifecycleOwner, Lifecycle.State.STARTED, viewModel.state, null, this)
                as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Shows one state of the view model.
     */
    abstract fun onVmEmit(state: TitleBarState)

    /**
     * Handles one event of the title bar.
     */
    abstract fun onIntentsEmit(event: TitleBarBase)
}
