/*
 * Lets Hippy JS read a resource's version code synchronously through the hippyVersion module.
 */
package com.tencent.news.hippy.core.turbo

import com.tencent.mtt.hippy.HippyEngineContext
import com.tencent.mtt.hippy.annotation.HippyMethod
import com.tencent.mtt.hippy.annotation.HippyNativeModule
import com.tencent.mtt.hippy.modules.nativemodules.HippyNativeModuleBase
import com.tencent.news.hippy.framework.utils.HippyUrlUtils

/**
 * Hippy 版本号 TurboModule
 * 对齐 hippy NativeModules.hippyVersion.getHippyVersion(resId)
 */
@HippyNativeModule(name = "hippyVersion")
class HippyVersionTurboModule(context: HippyEngineContext) : HippyNativeModuleBase(context) {

    @HippyMethod(isSync = true)
    fun getHippyVersion(resId: String?): String {
        // A null resId becomes an empty string before the lookup, and the numeric version code is
        // returned as its string form, so JS always receives a string.
        return HippyUrlUtils.getVersionCode(resId.orEmpty()).toString()
    }
}
