package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.component.EventlessViewModel

/**
 * 以 [WidgetIntent] 为输入的 Widget 状态容器。
 */
internal interface IntentSource<State : Any> : EventlessViewModel<WidgetIntent, State>
