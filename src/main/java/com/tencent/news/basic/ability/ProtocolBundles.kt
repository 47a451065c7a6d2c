/*
 * Helpers shared by protocol handlers: one turns request JSON into an Android Bundle for routing,
 * the other runs a block with the handler's Context and answers the callback. toBundle simply
 * delegates to jsonToBundle, and postWithContext moves withContext onto the main thread.
 */
package com.tencent.news.basic.ability

import android.content.Context
import android.os.Bundle
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.utils.AppUtil
import org.json.JSONObject

fun toBundle(json: JSONObject): Bundle {
    return jsonToBundle(json)
}

/**
 * 把参数 [JSONObject] 转成原生的 [Bundle]
 */
fun jsonToBundle(json: JSONObject): Bundle {
    return Bundle().also { bundle ->
        for (key in json.keys()) {
            // Four known keys are parsed into model objects and stored under the bundle keys that
            // native pages read. For example, "item" is stored under "com.tencent.news.detail".
            when (key) {
                "topicItem" -> { bundle.putParcelable("topicItem", json.getTopicItem()) }
                "item" -> { bundle.putParcelable("com.tencent.news.detail", json.getItem()) }
                "guestInfo" -> { bundle.putSerializable("guest_info", json.getGuestInfo()) }
                "comment" -> { bundle.putParcelable("comment_key", json.getComment()) }
                else -> {
                    // Other values keep their primitive type. Nested objects, arrays and
                    // JSONObject.NULL fall through to their toString form.
                    when(val obj = json.opt(key)) {
                        is Int -> bundle.putInt(key, obj)
                        is Long -> bundle.putLong(key, obj)
                        is Float -> bundle.putFloat(key, obj)
                        is Double -> bundle.putDouble(key, obj)
                        is Boolean -> bundle.putBoolean(key, obj)
                        else -> bundle.putString(key, obj?.toString())
                    }
                }
            }
        }
    }
}

fun withContext(
    abilityContext: AbilityContext?,
    callback: (Map<String, Any?>) -> Unit,
    notify: Boolean = true,
    block: (Context) -> Unit
) {
    val context = abilityContext?.context
    // With no context the block is skipped and only the error reaches the callback. Otherwise
    // success follows the block unless notify is false.
    if (context == null) {
        callbackError("empty context", callback)
        return
    }
    block(context)
    if (notify) callbackSuccess(callback)
}

/**
 * 在主线程执行 [withContext]
 */
fun postWithContext(
    abilityContext: AbilityContext?,
    callback: (Map<String, Any?>) -> Unit,
    notify: Boolean = true,
    block: (Context) -> Unit
) {
    AppUtil.runOnMainThread { withContext(abilityContext, callback, notify, block) }
}
