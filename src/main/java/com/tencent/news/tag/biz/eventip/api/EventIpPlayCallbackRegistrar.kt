package com.tencent.news.tag.biz.eventip.api

/**
 * Where the cells and widgets of an event IP page register to hear about its play list.
 */
interface EventIpPlayCallbackRegistrar {
    fun register(callback: EventIpPlayItemCallback)
}
