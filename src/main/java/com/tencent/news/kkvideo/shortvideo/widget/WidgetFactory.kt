/*
 * Builds a short video widget inside a parent view group, shaped by the layout config it is given.
 */
package com.tencent.news.kkvideo.shortvideo.widget

import android.content.Context
import android.view.ViewGroup
import com.tencent.news.qnrouter.annotation.Api

/**
 * 根据布局配置创建组件实例的工厂。
 */
@Api
interface WidgetFactory {
    fun createWidget(context: Context, parent: ViewGroup, config: WidgetLayoutConfig): ShortVideoWidget
}
