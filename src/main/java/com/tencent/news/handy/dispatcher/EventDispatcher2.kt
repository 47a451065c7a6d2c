package com.tencent.news.handy.dispatcher

import com.tencent.news.handy.event.HandyEvent

/**
 * [EventDispatcher2] 管理一组 [HandyComponent], 并向其分发事件
 */
interface EventDispatcher2<I : HandyComponent> {

    /**
     * [getComponentType] 获取其分发目标的组件类型
     */
    fun getComponentType(): Class<I>


    /**
     * 发送事件给 [this] 的所有组件
     */
    fun sendEvent(event: HandyEvent<*>)

    /**
     * 向 [this] 中手动添加组件
     */
    fun addComponent(handyInterface: I)

    /**
     * 手动从 [this] 中删除组件
     */
    fun removeComponent(handyInterface: I)

}
