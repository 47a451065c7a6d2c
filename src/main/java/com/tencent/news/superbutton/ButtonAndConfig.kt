package com.tencent.news.superbutton

import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.config.ActionButtonConfig
import com.tencent.news.list.action_bar.ButtonData

/**
 * 按钮组件以及显示配置
 */
data class ButtonAndConfig(
    val button: ButtonView<ButtonData>,
    val config: ActionButtonConfig,
)
