package com.tencent.news.video.view.controllerview.view

/**
 * WidgetConfigurable 组件配置接口
 */
interface WidgetConfigurable {
    /**
     * 配置组件
     * @param value 第一个参数（通常为enabled状态）
     * @param extra 额外参数（通常为channel）
     * @return 返回配置后的WidgetConfigurable，支持链式调用
     */
    fun configure(value: Boolean, extra: String): WidgetConfigurable
}
