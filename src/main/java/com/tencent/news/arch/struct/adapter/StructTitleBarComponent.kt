/*
 * Keeps the title bar's visual state in a StateFlow and updates it from widget intents. sendIntent
 * passes every intent to reduce, which acts only on SkinChanged and ignores all others. Collectors
 * read the read-only state, and coroutine work runs in the host view model's scope, so it ends
 * with that view model.
 */
package com.tencent.news.arch.struct.adapter

import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.component.EventlessViewModel
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Struct 标题栏组件。
 */
class StructTitleBarComponent(
    state: StructTitleBarState,
    private val host: WidgetHostContext,
) : EventlessViewModel<WidgetIntent, StructTitleBarState> {

    private val mutableState = MutableStateFlow(state)
    override val state = mutableState.asStateFlow()

    /**
     * The scope is read from the host on each access rather than cached.
     */
    override val scope: CoroutineScope
        get() = host.viewModel.viewModelScope

    /**
     * 只处理 SkinChanged 意图：同步折叠、沉浸与皮肤资源，标题栏组件本身保持不变。
     */
    suspend fun reduce(intent: WidgetIntent) {
        if (intent is WidgetIntent.SkinChanged) {
            // update applies the copy atomically, and collapse is the inverse of expanded:
            // expanded true gives collapse false.
            mutableState.update { currentState ->
                currentState.copy(
                    widget = currentState.widget,
                    collapse = !intent.expanded,
                    immersive = intent.immersive,
                    skinRes = intent.skinRes,
                )
            }
        }
    }

    override suspend fun sendIntent(intent: WidgetIntent) {
        reduce(intent)
    }
}
