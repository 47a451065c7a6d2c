package com.tencent.news.handy.dispatcher

import android.view.ViewGroup

// [ViewGroupDispatcher] 是 [HandyDispatcher] 的 HandyComponent 特化版
open class ViewGroupDispatcher(rootView: ViewGroup) : HandyDispatcher<HandyComponent>(rootView) {

    override fun getComponentType(): Class<HandyComponent> {
        return HandyComponent::class.java
    }

    /**
     * 只对类型为 [T] 的组件执行 [action], 类型不匹配的组件会被忽略, 避免了手动 cast
     */
    inline fun <reified T : HandyComponent> forEachTypeImpl(crossinline action: (T) -> Unit) {
        // Filters with a reified check, so callers get typed components and mismatches are skipped
        // silently.
        forEachComponent {
            if (it is T) {
                action(it)
            }
        }
    }
}
