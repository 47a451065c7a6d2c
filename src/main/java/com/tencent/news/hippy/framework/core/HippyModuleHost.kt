/*
 * Describes a host for a Hippy module: it gives a module name and a Context and offers invokeJs
 * and invokeNative, each taking a context, a parameter map and a Promise.
 */
package com.tencent.news.hippy.framework.core

import android.content.Context
import com.tencent.mtt.hippy.common.HippyMap

interface HippyModuleHost {
    fun getModuleName(): String?
    fun getContext(): Context?

    fun invokeJs(ctx: Context?, params: HippyMap?, promise: com.tencent.mtt.hippy.modules.Promise?)

    fun invokeNative(ctx: Context?, params: HippyMap?, promise: com.tencent.mtt.hippy.modules.Promise?)
}
