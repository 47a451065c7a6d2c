/*
 * Shared helpers used by protocol handlers. They check required parameters, run blocks whose
 * exceptions are swallowed outside debug mode, and convert between JSONObject, Gson-mapped objects
 * and maps. They also build the result maps handed to a handler's callback, where errCode marks
 * success or failure and errStr carries the error text.
 */
package com.tencent.news.basic.ability

import com.google.gson.Gson
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.model.pojo.GuestInfo
import com.tencent.news.model.pojo.Item
import com.tencent.news.model.pojo.medal.MedalInfo
import com.tencent.news.model.pojo.topic.TopicItem
import com.tencent.news.module.comment.pojo.Comment
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.json.toMap
import org.json.JSONObject

/**
 * Stops at the first missing key, calls back a single error naming it, and returns false. With no
 * keys given, it returns true.
 */
fun hasRequiredKeys(json: JSONObject, callback: (Map<String, Any?>) -> Unit, vararg keys: String): Boolean {
    keys.forEach {
        if (!json.has(it)) {
            callbackError("$it can not be null", callback)
            return false
        }
    }
    return true
}

/**
 * 安全的执行闭包，降低线上流程 crash 风险，debug 模式下不额外处理，保持异常抛出。
 */
fun <T> runSafely(block: () -> T): T? {
    // A null result means either that the block returned null or that it threw an Exception in a
    // release build. Errors that are not Exceptions are never caught.
    return try {
        block()
    } catch (e: Exception) {
        if (AppUtil.isDebugMode()) {
            throw e
        }
        null
    }
}

/**
 * JSONObject 转化为 Map<String, String>
 */
fun JSONObject?.jsonToStringMap(): Map<String, String> {
    return HashMap<String, String>().apply {
        this@jsonToStringMap?.let { json ->
            json.keys()?.let { jKeys ->
                for (key in jKeys) {
                    // Each value is stored via toString, so a nested object becomes its JSON text
                    // and a JSON null becomes "null".
                    if (!key.isNullOrEmpty() && json.has(key)) {
                        this[key] = json[key].toString()
                    }
                }
            }
        }
    }
}

/**
 * optString returns an empty string, never null, when the key is missing.
 */
fun JSONObject.getChannelId(): String = optString("chlid")

fun JSONObject?.getComment() = toObj("comment", Comment::class.java)

fun JSONObject.getDefaultTab(): String = optString("defaultTab")

fun JSONObject?.getGuestInfo() = toObj("guestInfo", GuestInfo::class.java)

fun JSONObject.getInvokeSeq(): String = optString("invoke_seq")

fun JSONObject?.getItem() = toObj("item", Item::class.java)

fun JSONObject?.getMedalInfo() = toObj("medalInfo", MedalInfo::class.java)

fun JSONObject.getPageId(): String = optString("pageId")

/**
 * A null result for "topicItem", whether the key is missing or unparseable, falls back to
 * "topicInfo".
 */
fun JSONObject?.getTopicItem() = toObj("topicItem", TopicItem::class.java)
        ?: toObj("topicInfo", TopicItem::class.java)

/**
 * JSONObject 中解析出对象
 */
fun <T> JSONObject?.toObj(key: String, clazz: Class<T>): T? {
    if (this == null) {
        return null
    }
    // A nested JSON object is parsed directly.
    optJSONObject(key)?.let { jsonObject ->
        return runSafely {
            Gson().fromJson(jsonObject.toString(), clazz)
        }
    }
    // Otherwise the value is read as a JSON-encoded string. For example, "{\"id\":\"1\"}" parses
    // the same as the nested object {"id":"1"}.
    return optString(key).let {
        runSafely {
            Gson().fromJson(it, clazz)
        }
    }
}

/**
 * 对象转 [Map<String, Any?>]
 */
fun Any?.toStringObjectMap(): Map<String, Any?> = if (this == null) {
    emptyMap()
} else {
    // Gson output that is not a JSON object, such as a plain string or number, makes JSONObject
    // throw.
    toMap(JSONObject(Gson().toJson(this)))
}

/**
 * 对象转 [Map<String, String>]
 */
fun Any?.toStringMap(): Map<String, String> = if (this == null) {
    emptyMap()
} else {
    JSONObject(Gson().toJson(this)).jsonToStringMap()
}

/**
 * 回调错误
 */
fun callbackError(errorMsg: String, callback: (HashMap<String, Any?>) -> Unit) {
    // Errors always carry the FAIL code with the message in errStr.
    HashMap<String, Any?>().apply {
        this["errStr"] = errorMsg
        this["errCode"] = AbilityCallbackErrorCode.FAIL.eCode
        callback(this)
    }
}

/**
 * 回调空参数错误
 */
fun callbackNullParam(methodName: String, callback: (HashMap<String, Any?>) -> Unit) {
    callbackError("$methodName can not be null", callback)
}

/**
 * 回调未知方法
 */
fun callbackUnknownMethod(methodName: String, callback: (HashMap<String, Any?>) -> Unit) {
    // errStr holds only the method name, and errCode is UNKNOWN_METHOD instead of FAIL.
    HashMap<String, Any?>().apply {
        this["errStr"] = methodName
        this["errCode"] = AbilityCallbackErrorCode.UNKNOWN_METHOD.eCode
    }.let { callback(it) }
}

/**
 * 回调成功
 */
fun callbackSuccess(callback: (Map<String, Any?>) -> Unit, extra: Map<String, Any?>? = null) {
    // The callback receives a copy of extra with errCode added.
    val map = HashMap<String, Any?>(extra ?: emptyMap())
    // errCode is written after the copy, so it overrides any errCode present in extra.
    map["errCode"] = AbilityCallbackErrorCode.SUCCESS.eCode
    callback(map)
}

/**
 * The extension and the top-level function would compile to the same JVM signature, so this
 * distinct JVM name is needed.
 */
@JvmName("callbackSuccessTo")
fun ((Map<String, Any?>) -> Unit).callbackSuccess(extra: Map<String, Any?>? = null) = callbackSuccess(this, extra)

/**
 * Same JVM signature clash as callbackSuccessTo.
 */
@JvmName("hasRequiredKeysOf")
fun JSONObject.hasRequiredKeys(callback: (Map<String, Any?>) -> Unit, vararg keys: String): Boolean =
    hasRequiredKeys(this, callback, *keys)

/**
 * 回调空结果：以空 map 回调
 */
fun <V> ((Map<String, V>) -> Unit).callbackEmpty() = this(emptyMap())

/**
 * 回调一个 JSON 对象字符串：其字段（含 errCode）原样作为结果回调；字符串不是 JSON 对象时回调错误
 */
fun callbackJsonResult(json: String, callback: (Map<String, Any?>) -> Unit) {
    val map = try {
        toMap(JSONObject(json))
    } catch (e: Exception) {
        // The return prevents callback(map) from running. Because the callback sits outside the
        // try block, exceptions it throws propagate instead of being reported as "bad json
        // result".
        return callbackError("bad json result", callback)
    }
    callback(map)
}

/**
 * 回调成功，不推荐使用，部分老代码目前在用
 */
@Deprecated("response结构不推荐使用，部分老代码目前在用")
fun callbackResponse(response: Any?, callback: (Map<String, Any?>) -> Unit) {
    // A null response makes the function return without calling the callback at all.
    response ?: return

    HashMap<String, Any?>().apply {
        this["errCode"] = AbilityCallbackErrorCode.SUCCESS.eCode
        this["response"] = response
    }.let { callback(it) }
}
