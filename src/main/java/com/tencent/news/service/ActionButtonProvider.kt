package com.tencent.news.service

import com.tencent.news.actionbutton.ButtonScene
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData
import com.tencent.news.qnrouter.annotation.Api

/**
 * 底部 ActionBar 按钮创建服务
 */
@Api
interface ActionButtonProvider {

    /**
     * 根据按钮配置创建 ActionButton 实例
     *
     * @param params ActionBar 上下文参数
     * @param buttonScene 按钮所在场景
     * @param style 按钮样式配置
     * @return ActionButton 实例
     */
    fun createActionButton(
        params: ActionBarParams,
        buttonScene: ButtonScene,
        style: ActionButtonStyle
    ): ButtonView<ButtonData>?
}
