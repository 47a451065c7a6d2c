/*
 * Four operations, each taking an optional string map of debug parameters to apply, update, report
 * or reset.
 */
package com.tencent.news.utils.debug

import com.tencent.news.qnrouter.annotation.Api

@Api
interface DebugConfigApi {
    fun applyParams(map: Map<String, String>?)

    fun updateParams(map: Map<String, String>?)

    fun reportParams(map: Map<String, String>?)

    fun resetParams(map: Map<String, String>?)
}
