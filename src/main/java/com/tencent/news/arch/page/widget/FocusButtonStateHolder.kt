/*
 * Holds the focus button's state as a StateFlow and updates it from widget intents. The initial
 * state converts the widget's hot_event data through QnKmmModelCompat, so a widget without data
 * starts with a null event. Only SkinChanged intents change the state; they set collapse and skin
 * and keep the event. The scope defaults to the host view model's viewModelScope.
 */
package com.tencent.news.arch.page.widget

import androidx.lifecycle.viewModelScope
import com.tencent.news.arch.component.EventlessViewModel
import com.tencent.news.arch.struct.widget.WidgetHostContext
import com.tencent.news.arch.struct.widget.WidgetIntent
import com.tencent.news.core.page.model.FocusBtnWidget
import com.tencent.news.model.QnKmmModelCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class FocusButtonStateHolder(
    hostContext: WidgetHostContext,
    widget: FocusBtnWidget,
    scope: CoroutineScope = hostContext.viewModel.viewModelScope
) : EventlessViewModel<WidgetIntent, FocusButtonState> {
    override val scope: CoroutineScope = scope
    /**
     * Collapse starts false and skinRes null, from the data class defaults, until the first
     * SkinChanged intent arrives.
     */
    private val mutableState: MutableStateFlow<FocusButtonState> = MutableStateFlow(FocusButtonState(widget.data?.hot_event?.let { QnKmmModelCompat.compatHotEvent(it) }))
    override val state: StateFlow<FocusButtonState> = mutableState.asStateFlow()

    override suspend fun sendIntent(action: WidgetIntent) {
        when (action) {
            is WidgetIntent.SkinChanged -> {
                // collapse is the inverse of expanded, and the skin comes from the intent. update
                // applies the copy atomically, so concurrent intents do not
                // overwrite each other.
                mutableState.update { state -> state.copy(collapse = !action.expanded, skinRes = action.skinRes) }
            }
            else -> {}
        }
    }
}
