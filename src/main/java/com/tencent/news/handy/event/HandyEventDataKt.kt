package com.tencent.news.handy.event

import org.json.JSONObject

/**
 * Reads one parameter of an event made by [createEventWithParams]: the value under [key] in its
 * JSONObject data, or null when the event carries no such data, no such key, or a value of
 * another type.
 */
inline fun <reified T> HandyEvent<*>.getDataJsonObject(key: String): T? {
    return (data as? JSONObject)?.opt(key) as? T
}
