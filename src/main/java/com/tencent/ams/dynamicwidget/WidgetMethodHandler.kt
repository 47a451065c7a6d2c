/*
 * Answers JS calls addressed to the "AdCommon" module by matching the method name in invoke.
 * Depending on the name, it runs the constructor's render or exposure lambdas, posts a listener
 * notification through WidgetThreadUtils, or reads values from AdSdkConfig's getter or loader.
 * Each recognised call then answers the JS side through reportSuccess or reportFailure, and both
 * of these also log. The only state is the constructor values, which are fixed and shared by every
 * call.
 */
package com.tencent.ams.dynamicwidget

import android.text.TextUtils
import com.tencent.ams.dsdk.core.DKEngine
import com.tencent.ams.dsdk.event.DKMethodHandler
import com.tencent.ams.dsdk.event.DKMethodHandler.Callback
import com.tencent.ams.dynamicwidget.data.AdInfo
import com.tencent.ams.dynamicwidget.utils.DynamicWidgetLogger
import com.tencent.ams.dynamicwidget.utils.WidgetThreadUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * 负责处理业务侧通用的JS侧方法调用
 * @param adPosId 广告位id
 * @param adInfo 广告信息
 * @param listener 事件监听器
 * @param onRenderFinish 渲染完成回调
 * @param onOriginalExposure 原生曝光回调
 */
class WidgetMethodHandler(
    private val adPosId: String?,
    private val adInfo: AdInfo?,
    private val listener: WidgetEventListener?,
    private val onRenderFinish: () -> Unit,
    private val onOriginalExposure: (exposureArea: Int) -> Unit
) : DKMethodHandler {
    /**
     * The method-name constants are compared exactly against the incoming method string.
     */
    companion object {
        const val MOSAIC_METHOD_HANDLER_ID = "AdCommon"

        private const val TAG = "MWMethodHandler"
        private const val METHOD_ON_RENDER_FINISH = "onRenderFinish"
        private const val METHOD_ON_ORIGINAL_EXPOSURE = "onOriginalExposure"
        private const val METHOD_GET_CONFIG = "getConfig"
        private const val METHOD_ON_VIEW_WILL_SHOW = "onViewWillShow"
        private const val METHOD_GET_APP_CONFIG = "getAppConfig"
    }

    override fun getModuleId(): String {
        return MOSAIC_METHOD_HANDLER_ID
    }

    @Throws(JSONException::class)
    override fun invoke(engine: DKEngine<DKEngine.OnCreateEngineListener?>?,
        method: String?,
        params: JSONObject?,
        callback: Callback?
    ): Boolean {
        // A null or empty method name returns false before anything is logged.
        if (TextUtils.isEmpty(method)) {
            return false
        }
        DynamicWidgetLogger.logInfo(
            TAG, "js invoke: " + method + ", params:" + params
        )
        // Any name not listed falls through to the empty else branch and returns false at the end.
        when (method) {
            METHOD_ON_RENDER_FINISH -> {
                // The lambda runs synchronously on the calling thread, but the listener is only
                // notified later through the post, so the JS success reply can arrive before
                // onViewRenderFinish.
                onRenderFinish()
                WidgetThreadUtils.post { notifyRenderFinish(adPosId, adInfo) }
                reportSuccess(callback, null)
                return true
            }

            METHOD_ON_ORIGINAL_EXPOSURE -> {
                // optInt gives 0 when the key is missing or not numeric, and null params also give
                // 0.
                val exposureArea = params?.optInt("exposureArea") ?: 0
                onOriginalExposure(exposureArea)
                reportSuccess(callback, null)
                return true
            }

            METHOD_GET_CONFIG -> {
                // Missing params produce a PARAM_ERROR reply, yet the method still counts as
                // handled.
                if (params != null) {
                    val path = params.optString("path")
                    val returnType = params.optInt("returnType")
                    // The default value is the fallback when configGetter is unset or returns
                    // null, for example giving {"value": defaultValue} when there is no getter.
                    val defaultValue = params.opt("defaultValue")
                    val value = AdSdkConfig.configGetter?.getValue(
                        path, returnType, defaultValue
                    )
                    val result: MutableMap<String?, Any> = HashMap()
                    result.put("value", value ?: defaultValue)
                    reportSuccess(callback, result)
                } else {
                    reportFailure(
                        callback,
                        MethodHandlerErrorCode.PARAM_ERROR, "params error method: " + method
                    )
                }
                return true
            }

            METHOD_ON_VIEW_WILL_SHOW -> {
                WidgetThreadUtils.post { notifyViewWillShow(adPosId, adInfo) }
                reportSuccess(callback, null)
                return true
            }
            METHOD_GET_APP_CONFIG -> {
                if (params != null) {
                    // The keys must form a non-empty JSON array, and non-string entries are
                    // dropped. For example, ["a", 1, "b"] becomes [a, b], while [1, 2] becomes an
                    // empty list that is still passed to the loader.
                    val keysArray = params.optJSONArray("keys")
                    if (keysArray != null && keysArray.length() != 0) {
                        val keyList: MutableList<String> = ArrayList()
                        for (i in 0 until keysArray.length()) {
                            val key = keysArray.get(i)
                            if (key is String) {
                                keyList.add(key)
                            }
                        }
                        // An unset configLoader and a null map both end in the same "value is
                        // null" failure.
                        val valueMap = AdSdkConfig.configLoader?.loadConfigMap(keyList.toTypedArray())
                        if (valueMap != null) {
                            // The loaded map is copied into a HashMap so that it matches
                            // reportSuccess's Map<String?, Any> parameter.
                            reportSuccess(callback, HashMap(valueMap))
                        } else {
                            reportFailure(
                                callback, MethodHandlerErrorCode.PARAM_ERROR,
                                "value is null, method: " + method
                            )
                        }
                    } else {
                        reportFailure(
                            callback, MethodHandlerErrorCode.PARAM_ERROR,
                            "keys is empty method: " + method
                        )
                    }
                } else {
                    reportFailure(
                        callback,
                        MethodHandlerErrorCode.PARAM_ERROR, "params error method: " + method
                    )
                }
                // True is returned even after a failure reply, because the method name was
                // recognised.
                return true
            }

            else -> {}
        }
        return false
    }

    /**
     * The JS callback may be null, but the failure is logged either way.
     */
    private fun reportFailure(callback: Callback?, errorCode: Int, message: String?) {
        if (callback != null) {
            callback.onFailure(errorCode, message)
        }
        DynamicWidgetLogger.logWarning(
            TAG,
            "js invoke failed  errorCode:$errorCode, message: $message"
        )
    }

    /**
     * resultMap is null for methods that return no data, such as onRenderFinish.
     */
    private fun reportSuccess(callback: Callback?, resultMap: Map<String?, Any>?) {
        if (callback != null) {
            callback.onResult(resultMap)
        }
        DynamicWidgetLogger.logInfo(
            TAG, "js invoke success  resultMap:$resultMap"
        )
    }

    /**
     * With no listener, nothing is notified.
     */
    private fun notifyRenderFinish(adPosId: String?, adInfo: AdInfo?) {
        listener?.onViewRenderFinish(adPosId, adInfo)
    }

    private fun notifyViewWillShow(adPosId: String?, adInfo: AdInfo?) {
        listener?.onViewWillShow(adPosId, adInfo)
    }

    /**
     * -1 is the only error code, and every parameter or loading failure uses it.
     */
    class MethodHandlerErrorCode {
        companion object {
            const val PARAM_ERROR: Int = -1
        }
    }

}
