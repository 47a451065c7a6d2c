package com.tencent.news.arch.struct.widget

import android.view.View
import com.tencent.news.arch.component.ViewComponent
import com.tencent.news.arch.mvi.presentation.MviState

/**
 * 状态可消费的 Widget。
 *
 * 声明自己可消费的状态类型 [State]，同时是 [Widget] 节点。
 */
interface StatefulWidget<State : MviState> : WidgetViewModelOwner<WidgetIntent>, ViewComponent<View, WidgetIntent, State, Any>, Widget
