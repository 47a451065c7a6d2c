/*
 * Keeps the refresh indicator's display state in a state flow and changes it in response to widget
 * intents. The state starts with loading off and an icon style built from the widget data and the
 * refresh icon. sendIntent turns loading on for Reload and off for Retry, rebuilds only the icon
 * style on SkinChanged, and ignores every other intent. Coroutine work runs in the host view
 * model's viewModelScope, so it ends when that view model is cleared.
 */
package com.tencent.news.arch.page.widget

import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.arch.struct.widget.IntentSource
import com.tencent.news.arch.struct.widget.buildStyle
import com.tencent.news.core.page.model.RefreshIndicatorWidget
import com.tencent.news.res.ResIcons
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 进度条刷新组件逻辑控制器
 */
internal class RefreshIndicatorController(
    val host: WidgetHostContext,
    val indicatorWidget: RefreshIndicatorWidget,
    val intents: Flow<RefreshIndicatorState>
) : IntentSource<RefreshIndicatorState> {

    private val initialState = RefreshIndicatorState(
        false,
        buildStyle(indicatorWidget.data, ResIcons.refreshIcon)
    )

    private val mutableState = MutableStateFlow(initialState)
    override val state: StateFlow<RefreshIndicatorState> = mutableState.asStateFlow()

    override val scope: CoroutineScope
        get() = host.viewModel.viewModelScope

    override suspend fun sendIntent(intent: WidgetIntent) {
        when (intent) {
            is WidgetIntent.Reload -> {

                // update applies the copy atomically, so an icon change made by a concurrent
                // SkinChanged is not lost.
                mutableState.update { current ->
                    current.copy(showLoading = true)
                }
            }

            is WidgetIntent.Retry -> {
                mutableState.update { current ->
                    current.copy(showLoading = false)
                }
            }

            is WidgetIntent.SkinChanged -> {
                // showLoading stays as it is; the loading flag given to buildStyle comes from the
                // intent, not from the current state.
                mutableState.update {
                    it.copy(
                        iconState = buildStyle(
                            indicatorWidget.data,
                            ResIcons.refreshIcon,
                            intent.loading,
                            intent.skinRes
                        )
                    )
                }
            }

            else -> {}
        }
    }

}
