/*
 * Single-method hook handed a callback for injecting operator handlers.
 */
package com.tencent.news.hippy.list

/**
 * 通过此接口触发原生侧自定义 OperatorHandler 的注册
 */
fun interface InjectionHandler {
    fun handleInjection(caller: OperatorInjectCallback)
}
