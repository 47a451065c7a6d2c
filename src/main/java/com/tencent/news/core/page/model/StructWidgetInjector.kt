/*
 * Declares a callback that is invoked with a StructWidget to inject.
 */
package com.tencent.news.core.page.model

/**
 * 注入StructWidget的回调。
 * */
interface StructWidgetInjector {
    fun onInjectStructWidget(widget: StructWidget)
}
