package com.tencent.news.arch.struct.widget

import com.tencent.news.arch.component.ViewComponent

/**
 * 状态可消费的 Widget。
 *
 * 声明自己可消费的状态类型 [State]，同时是 [Widget] 节点。
 */
internal interface StatefulWidget<State : Any> : WidgetViewModelOwner<WidgetIntent>, ViewComponent, Widget
