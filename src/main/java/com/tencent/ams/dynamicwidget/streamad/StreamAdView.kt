/*
 * Provides a dynamic stream ad view that its script calls into through invoke. invoke handles
 * three method names itself and passes the rest to BaseDynamicView. The open hooks onAdClick,
 * onUIStepUpdated and getActionButtonText do nothing by default, so a subclass must supply their
 * behaviour. In the other direction, postViewEvent and reset call global script functions and only
 * log the outcome. destroy shuts down the engine and then removes the child views.
 */
package com.tencent.ams.dynamicwidget.streamad

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.tencent.ams.dsdk.core.DKEngine
import com.tencent.ams.dsdk.event.DKMethodHandler
import com.tencent.ams.dynamicwidget.BaseDynamicView
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import com.tencent.ams.hippo.quickjs.android.JSFunction
import com.tencent.ams.hippo.quickjs.android.JSValue
import com.tencent.ams.mosaic.jsengine.JSEngine
import org.json.JSONObject

@SuppressLint("ViewConstructor")
open class StreamAdView (
    context: Context,
    adInfo: AdInfo,
) : BaseDynamicView(
    context = context,
    adInfo = adInfo,
    null,
    null,
    null,
    adConfig = StreamAdConfig,
    listener = null,
    tag = "StreamAdView"
) {
    override fun getModuleId(): String {
        return "StreamAd"
    }
    
    /**
     * Returns false at once for a null or empty name. Otherwise it returns true only from the
     * three successful cases below. Every other path, including the null-params cases after
     * onFail, ends in the base class's invoke.
     */
    override fun invoke(
        dkEngine: DKEngine<*>?,
        methodName: String?,
        params: JSONObject?,
        callback: DKMethodHandler.Callback?
    ): Boolean {
        if (TextUtils.isEmpty(methodName)) {
            return false
        }
        // Stays empty for the two action calls, so their success callbacks carry no fields; only
        // getActionButtonText adds an entry.
        val retParams = mutableMapOf<String, Any?>()
        when (methodName) {
            // stream专用
            "clickAd" -> {
                // Missing keys fall back to 0. For example, params of {} report a click at (0.0,
                // 0.0) in area 0, with the doubles narrowed to Float.
                if (params != null) {
                    onAdClick(
                        downX = params.optDouble("downX", 0.0).toFloat(),
                        downY = params.optDouble("downY", 0.0).toFloat(),
                        clickArea = params.optInt("clickArea", 0)
                    )
                    onSuccess(callback, retParams)
                    return true
                } else {
                    onFail(callback, -1, "invalid params")
                }
            }

            "onUIStepUpdated" -> {
                if (params != null) {
                    // A payload without "step" reports step 1, not 0.
                    onUIStepUpdated(step = params.optInt("step", 1))
                    onSuccess(callback, retParams)
                    return true
                } else {
                    onFail(callback, -1, "invalid params")
                }
            }

            "getActionButtonText" -> {
                // Whatever the hook returns goes back to the script under the key "text".
                retParams["text"] = getActionButtonText()
                onSuccess(callback, retParams)
                return true
            }
        }
        return super.invoke(dkEngine, methodName, params, callback)
    }
    
    /**
     * Called from invoke with values taken from the script's params. The body is empty, so nothing
     * happens unless a subclass overrides it.
     */
    open fun onUIStepUpdated(step: Int) {
    
    }

    open fun onAdClick(
        downX: Float,
        downY: Float,
        clickArea: Int
    ) {
        
    }

    open fun getActionButtonText(): String {
        return ""
    }

    /**
     * Passes the tag and the whole vararg array as the two arguments of the global onViewEvent
     * function. The result is only logged, so the caller gets no success or failure signal.
     */
    open fun postViewEvent(eventTag: String, vararg eventParams: Any) {
        DynamicWidgetLogger.logInfo(logTag, "postViewEvent: $eventTag")
        callGlobalJsFunction("onViewEvent", arrayOf(eventTag, eventParams), object : JSEngine.JsFunctionCallListener {
            override fun onSuccess(
                jsFunction: JSFunction?,
                value: JSValue?
            ) {
                DynamicWidgetLogger.logInfo(logTag, "postViewEvent success")
            }

            override fun onFail(jsFunction: JSFunction?) {
                DynamicWidgetLogger.logWarning(logTag, "postViewEvent failed")
            }
        })
    }

    open fun reset() {
        DynamicWidgetLogger.logInfo(logTag, "reset")
        // Calls the global onViewReset with no arguments. As with postViewEvent, the outcome only
        // reaches the log.
        callGlobalJsFunction("onViewReset", null, object : JSEngine.JsFunctionCallListener {
            override fun onSuccess(
                jsFunction: JSFunction?,
                value: JSValue?
            ) {
                DynamicWidgetLogger.logInfo(logTag, "reset success")
            }

            override fun onFail(jsFunction: JSFunction?) {
                DynamicWidgetLogger.logWarning(logTag, "reset failed")
            }
        })
    }

    open fun destroy() {
        DynamicWidgetLogger.logInfo(logTag, "destroy")
        // The engine is shut down before the child views are cleared.
        destroyEngine()
        removeAllViews()
    }
}
