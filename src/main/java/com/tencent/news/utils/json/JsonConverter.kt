/*
 * Turns org.json trees into plain Kotlin collections by mutual recursion: convertValue sends
 * objects to toMap and arrays to toList, and those call convertValue on every child, so nesting of
 * any depth is unwrapped.
 */
@file:JvmName("JsonConverter")

package com.tencent.news.utils.json

import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter
import org.json.JSONArray
import org.json.JSONObject

fun toMap(jsonObject: JSONObject): Map<String, Any> {
    PatchRedirectCenter.getRedirector(37302, 2)?.let { return it.redirect(2, jsonObject) as Map<String, Any> }
    return HashMap<String, Any>().apply {
        jsonObject.keys().forEach {
            // Each value is converted first, so {"a":[1,{"b":2}]} becomes a HashMap a=[1,{b=2}];
            // key order is not kept.
            put(it, convertValue(jsonObject[it]))
        }
    }
}

fun toList(jsonArray: JSONArray): List<Any> {
    PatchRedirectCenter.getRedirector(37302, 3)?.let { return it.redirect(3, jsonArray) as List<Any> }
    return mutableListOf<Any>().apply {
        for (index in 0 until jsonArray.length()) {
            add(convertValue(jsonArray[index]))
        }
    }
}

fun convertValue(input: Any): Any {
    PatchRedirectCenter.getRedirector(37302, 1)?.let { return it.redirect(1, input) as Any }
    return when (input) {
        is JSONObject -> toMap(input)
        is JSONArray -> toList(input)
        else -> input
    }
}
