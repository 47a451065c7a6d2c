/*
 * Routes a Hippy event to a handler. A bridge-method dispatcher gets the first try, and then an
 * ability looked up by event name from the service registry. The HippyMap argument becomes a
 * JSONObject, and the Promise becomes a callback that resolves or rejects with a JSON string
 * depending on the result's errCode. The Boolean result tells the caller whether any handler
 * accepted the event.
 */
package com.tencent.news.hippyapi.bridge

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.basic.ability.annotation.Protocol
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.basic.ability.api.AbilityContext
import com.tencent.news.basic.ability.api.AbilityProvider
import com.tencent.news.extension.ActionDispatch
import com.tencent.news.hippyapi.bridge.adapter.dispatchBridgeMethod
import com.tencent.news.qnrouter.service.Services

/**
 * Hippy 调用 Ability 的统一桥接入口
 */
object HippyAbilityBridge {

    @JvmStatic
    fun invokeWithContext(
        eventName: String,
        param: HippyMap?,
        promise: Promise?,
        context: Context?
    ): Boolean {
        // The argument is copied to a local so that the getter below returns it instead of reading
        // the overriding property of the same name.
        val hostContext = context
        return invokeAbility(eventName, param, promise, object : AbilityContext {
            override val context: Context?
                get() = hostContext

            override fun getViewById(viewId: Int): View? {
                // A view can be found only when the context is an Activity; any other context
                // gives null.
                return (context as? Activity)?.findViewById(viewId)
            }
        })
    }

    @JvmStatic
    fun invokeAbility(
        eventName: String,
        param: HippyMap?,
        promise: Promise?,
        abilityContext: AbilityContext?
    ): Boolean {
        // Ability lookup runs only when the dispatcher declines the event.
        if (dispatchBridgeMethod(eventName, param, promise, abilityContext)) {
            return true
        }
        Services.instance()
        val provider = Services.get(AbilityProvider::class.java) ?: return false
        return provider.getAbility(eventName)?.let {
            // Abilities whose @Protocol has uiThread set are posted through ActionDispatch.
            // Abilities without the annotation run on the calling thread.
            val isUiThread = it::class.java.getAnnotation(Protocol::class.java)?.uiThread ?: false
            if (isUiThread) {
                ActionDispatch.postAction {
                    it.handle(param.toJsonObject(), promise.toCallback(), abilityContext)
                }
            } else {
                it.handle(param.toJsonObject(), promise.toCallback(), abilityContext)
            }
            true
        } ?: false
    }

    /**
     * 把 Promise 转为 RPC Callback
     */
    private fun Promise?.toCallback(): (resultMap: Map<String, Any?>?) -> Unit = { resultMap ->
        this?.let {
            if (resultMap == null) {
                it.resolve(null)
            } else {
                val objectMap = resultMap.toMutableMap().convertMap()
                val errCode = resultMap["errCode"]
                // A missing errCode or the SUCCESS code resolves the promise. Any other code
                // rejects it with the same JSON payload.
                if (errCode == null || errCode == AbilityCallbackErrorCode.SUCCESS.eCode) {
                    it.resolve(Gson().toJson(objectMap))
                } else {
                    it.reject(Gson().toJson(objectMap))
                }
            }
        }
    }
}
