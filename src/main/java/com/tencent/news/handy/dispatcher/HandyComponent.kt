package com.tencent.news.handy.dispatcher

import com.tencent.news.handy.event.HandyEvent

/**
 * 描述: [HandyComponent] 是可以接收 dispatcher 分发的事件的组件
 */
interface HandyComponent {

    /**
     * host 会使用该方法把 HandyDispatcher 本身传递给 [this] 完成事件的响应与分发
     */
    fun setEventDispatcher(eventDispatcher: EventDispatcher2<*>) {
    }

    /**
     * 当 dispatcher 进行事件分发的时候会调用 onEvent, 以接受并处理事件
     * 使用 event 进行通信时, 可以通过几类方式传递数据:
     * 1. 在 event 中传递自定义的类
     * 2. 直接传 String, 不需要自定义类
     * 3. 在 event 中传递 Map<String, Any> 类型
     */
    fun onEvent(event: HandyEvent<*>) {
    }
}
