/*
 * Exposes a mutable list of child behaviors, which is null unless overridden.
 */
package com.tencent.news.list.framework.behavior

/**
 * 提供[BehaviorListener]集合的容器接口
 */
interface BehaviorProvider {
    val behaviors: MutableList<BehaviorListener>?
        get() = null
}
