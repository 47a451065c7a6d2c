package com.tencent.news.qnplayer.ui

/**
 * Registration is keyed by class; one widget per class.
 */
interface WidgetRegistrar {
    /**
     * 注册新的组件.
     *
     * @param clazz 类型
     * @param widget 具体的实例
     */
    fun registerWidget(clazz: Class<*>, widget: Any?)

    /**
     * 注销组件.
     */
    fun unRegisterWidget(clazz: Class<*>): Any?
}
