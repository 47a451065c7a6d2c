/*
 * Kotlin extension shortcuts and Java-callable wrappers that create events from an identifier
 * string and send them to a dispatcher. Every creator delegates to HandyEventFactory.
 */
@file:JvmName("HandyEventKt")

package com.tencent.news.handy.event

import com.tencent.news.handy.dispatcher.EventDispatcher2
import org.json.JSONObject

/**
 * 相关的 [HandyEvent] 创建方法
 */
inline fun String.createEvent(): HandyEvent<*> {
    // The data starts out null.
    return HandyEventFactory.create<Any>(this)
}

fun <T> String.createEventWithData(data: T): HandyEvent<T> {
    return HandyEventFactory.create<T>(this)
            .setData(data)
}

fun String.createEventWithParams(vararg params: Pair<String, *>): HandyEvent<JSONObject> {
    return HandyEventFactory.createWithParams(this, *params)
}


/**
 * A null dispatcher means the event is quietly not sent.
 */
fun HandyEvent<*>.dispatchEvent(dispatcher: EventDispatcher2<*>?) {
    dispatcher?.sendEvent(this)
}

/**
 * The String extension compiles to the same static createEvent(String) signature, so this overload
 * needs a different JVM name to avoid a clash.
 */
@JvmName("createEventOf")
fun createEvent(identifier: String): HandyEvent<*> = identifier.createEvent()

@JvmName("createEventWithDataOf")
fun <T> createEventWithData(identifier: String, data: T): HandyEvent<T> = identifier.createEventWithData(data)

@JvmName("createEventWithParamsOf")
fun createEventWithParams(identifier: String, vararg params: Pair<String, *>): HandyEvent<JSONObject> =
    identifier.createEventWithParams(*params)

@JvmName("dispatchEventOf")
fun dispatchEvent(event: HandyEvent<*>, dispatcher: EventDispatcher2<*>?) = event.dispatchEvent(dispatcher)
