/*
 * Bridges key-value preference storage to Hippy JS under the nativeData module. getNativeData
 * reads through readPreferences and setNativeData writes through writePreferences, and both pass
 * their nullable arguments on unchanged. Both return JSON strings: reads are wrapped as values and
 * writes as errCode.
 */
package com.tencent.news.hippy.core.turbo

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.news.basic.ability.api.AbilityCallbackErrorCode
import com.tencent.news.hippy.core.bridge.readPreferences
import com.tencent.news.hippy.core.bridge.writePreferences
import com.tencent.news.hippy.list.getGson

/**
 * 本地数据（SP）TurboModule
 *
 * 命名空间：nativeData
 */
@HippyNativeModule(name = "nativeData")
class NativeDataTurboModule(context: HippyEngineContext) : HippyNativeModuleBase(context) {

    @HippyMethod(isSync = true)
    fun getNativeData(type: String?, name: String?, keys: String?): String {
        val values = readPreferences(type, name, keys)
        // The values are nested under a values key instead of being returned bare, so the top
        // level of the JSON is always an object.
        return getGson().toJson(mapOf("values" to values))
    }

    @HippyMethod(isSync = true)
    fun setNativeData(type: String?, name: String?, data: String?): String {
        // The boolean write result maps to SUCCESS or FAIL, and only that code's eCode is sent
        // back to JS.
        val result = if (writePreferences(type, name, data)) {
            AbilityCallbackErrorCode.SUCCESS
        } else {
            AbilityCallbackErrorCode.FAIL
        }
        return getGson().toJson(mapOf("errCode" to result.eCode))
    }
}
