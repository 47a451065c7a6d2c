package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.mvi.presentation.MviState

/**
 * 操作按钮能力。
 *
 * 把 [WidgetViewModelFactory] 和 [ActionButtonProvider] 组合到同一能力接口。
 */
interface ActionButtonComponent<
    State : MviState,
    Event : Any,
    > :
    WidgetViewModelFactory<StatefulWidget<State>, WidgetIntent, State, Event>,
    ActionButtonProvider<StatefulWidget<State>>
