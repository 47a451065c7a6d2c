package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.component.EventlessViewModel
import com.tencent.news.arch.mvi.presentation.MviState

/**
 * 以 [WidgetIntent] 为输入的 Widget 状态容器。
 */
interface IntentSource<State : MviState> : EventlessViewModel<WidgetIntent, State>
