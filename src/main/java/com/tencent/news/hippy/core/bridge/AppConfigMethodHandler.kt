/*
 * Answers Hippy requests for app configuration. handle dispatches five method names to resolve
 * helpers, each of which settles the promise itself, and returns false for any other name. Remote
 * config, experiment config, app info and config info are read from app-wide singletons or
 * builders on every call, and nothing is cached here.
 */
package com.tencent.news.hippy.core.bridge

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.tencent.mtt.hippy.common.HippyMap
import com.tencent.mtt.hippy.modules.Promise
import com.tencent.news.config.ExpConfigHelper
import com.tencent.news.config.RemoteConfigHelper
import com.tencent.news.hippy.framework.utils.HippyUtils
import com.tencent.news.hippy.list.getGson
import com.tencent.news.hippy.list.rejectInvalidParams
import com.tencent.news.model.GsonProvider
import com.tencent.news.webview.jsapi.AppInfoBuilder
import com.tencent.news.webview.jsapi.ConfigInfoBuilder

/**
 * 应用配置桥处理器。
 */
class AppConfigMethodHandler : BridgeHandler {
    /**
     * 处理应用配置相关 Hippy 方法调用。
     *
     * @param context 当前页面 Context。
     * @param method 方法名。
     * @param map Hippy 入参。
     * @param promise Hippy 回调。
     * @return true 表示已处理。
     */
    override fun handle(context: Context, @Method method: String, map: HippyMap, promise: Promise): Boolean {
        when (method) {
            "getRemoteConfig" -> {
                resolveRemoteConfig(map, promise)
                return true
            }
            "getConfigInfo" -> {
                resolveConfigInfo(promise)
                return true
            }
            "getAppInfo" -> {
                resolveAppInfo(promise)
                return true
            }
            "isEnableSuidFocusRelationship" -> {
                resolveSuidFocus(promise)
                return true
            }
            "getABTestInfo" -> {
                resolveExpConfig(promise)
                return true
            }
        }
        return false
    }

    /**
     * Always resolves true; no lookup is made.
     */
    fun resolveSuidFocus(promise: Promise) {
        promise.resolve(true)
    }

    /**
     * 返回当前应用的 AB 测试配置信息。
     *
     * [ExpConfigHelper] 的 config 与 remoteConfig 均序列化为 JSON 字符串后
     * 通过 Promise map 的对应字段返回给 Hippy JS 端。
     *
     * @param promise Hippy 回调，resolve 含 "config" 和 "remoteConfig" 键
     *                的 JSON 字符串 Map。
     */
    fun resolveExpConfig(promise: Promise) {
        val param = HashMap<String, String>()
        param["config"] = GsonProvider.getGsonInstance().toJson(ExpConfigHelper.getInstance().config)
        param["remoteConfig"] = GsonProvider.getGsonInstance().toJson(ExpConfigHelper.getInstance().remoteConfig)
        HippyUtils.resolveMap(param, promise)
    }

    fun resolveAppInfo(promise: Promise) {
        HippyUtils.resolveMap(AppInfoBuilder.create(), promise)
    }

    fun resolveConfigInfo(promise: Promise) {
        HippyUtils.resolveMap(ConfigInfoBuilder.create(), promise)
    }

    fun resolveRemoteConfig(params: HippyMap, promise: Promise) {
        // The keys arrive as a JSON array string, for example "[\"remoteValues\"]". A missing
        // string, or a parse that yields null, rejects with invalid params before any config is
        // read.
        val keysJson = params.getString("keys") ?: return promise.rejectInvalidParams()
        val keys = getGson().fromJson<List<String>>(keysJson, object : TypeToken<List<String>>() {}.type)
            ?: return promise.rejectInvalidParams()
        val remoteConfig = RemoteConfigHelper.getInstance().remoteConfig
        // 只返回 keys 中请求的字段。
        val result = LinkedHashMap<String, Any?>()
        // Only recognised keys are copied, and unknown keys are skipped. A repeated key just
        // overwrites the same entry. Both "commonValues" and "commonVaules" return commonValues,
        // stored under the name that was requested. For example, keys ["remoteValues","foo"]
        // yields a single-entry map.
        for (key in keys) {
            when (key) {
                "remoteValues" -> result[key] = remoteConfig.remoteValues
                "commonValues", "commonVaules" -> result[key] = remoteConfig.commonValues
            }
        }
        HippyUtils.resolveMap(result, promise)
    }
}
