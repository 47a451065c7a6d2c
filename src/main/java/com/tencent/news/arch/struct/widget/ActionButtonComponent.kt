package com.tencent.news.arch.struct.widget

/**
 * 操作按钮能力。
 *
 * 把 [WidgetViewModelFactory] 和 [ActionButtonProvider] 组合到同一能力接口。
 */
internal interface ActionButtonComponent<
    State : Any,
    Event : Any,
    > :
    WidgetViewModelFactory<StatefulWidget<State>, WidgetIntent, State, Event>,
    ActionButtonProvider<StatefulWidget<State>>
