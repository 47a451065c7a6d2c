/*
 * Holds state for a title-bar button widget. The state starts from the widget's title and icon
 * URL, and only SkinChanged intents change it; every other WidgetIntent is ignored. The scope
 * defaults to the host view model's viewModelScope.
 */
package com.tencent.news.arch.struct.widget

import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.component.EventlessViewModel
import com.tencent.news.core.page.model.TitleBtnWidget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 标题栏按钮 Widget 状态容器。
 *
 * 初始状态取自 [TitleBtnWidget] 下发的文案和图标地址；收到 [WidgetIntent.SkinChanged] 时更新折叠态与皮肤资源。
 */
internal class TitleBtnWidgetStore(
    invoker: WidgetHostContext,
    val widget: TitleBtnWidget,
    override val scope: CoroutineScope = invoker.viewModel.viewModelScope,
) : EventlessViewModel<WidgetIntent, TitleBarTitleState> {
    /**
     * Missing data, title or iconUrl become empty strings, so the initial text fields are never
     * null.
     */
    private val mutableState: MutableStateFlow<TitleBarTitleState> = MutableStateFlow(
        TitleBarTitleState(
            title = widget.data?.title.orEmpty(),
            iconUrl = widget.data?.iconUrl.orEmpty(),
        )
    )

    /**
     * Callers get a read-only view, so only sendIntent changes the state.
     */
    override val state: StateFlow<TitleBarTitleState> = mutableState.asStateFlow()

    override suspend fun sendIntent(intent: WidgetIntent) {
        if (intent is WidgetIntent.SkinChanged) {
            // update applies the copy atomically. collapse is the negation of expanded, so
            // expanded=false gives collapse=true, and skinRes is replaced even when the intent
            // carries null.
            mutableState.update { previous ->
                previous.copy(
                    collapse = !intent.expanded,
                    skinRes = intent.skinRes,
                )
            }
        }
    }
}
