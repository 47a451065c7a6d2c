package com.tencent.news.superbutton.factory

import com.tencent.news.actionbutton.ButtonData as BaseButtonData
import com.tencent.news.actionbutton.ButtonView
import com.tencent.news.config.ActionButtonStyle
import com.tencent.news.list.action_bar.ActionBarParams
import com.tencent.news.list.action_bar.ButtonData

/**
 * 底按钮的创建工厂，具体场景由上层调用时决定，内部通过[ActionBarParams]区分
 */
interface SuperButtonCreator<Data:BaseButtonData> {
    /**
     * 根据数据决策具体的按钮对象
     */
    fun createButton(params: ActionBarParams, style: ActionButtonStyle): ButtonView<ButtonData>?
}
