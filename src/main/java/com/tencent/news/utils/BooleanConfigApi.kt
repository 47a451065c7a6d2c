/*
 * Declares a keyed boolean config lookup with a default, implemented by RDConfigBooleanService.
 */
package com.tencent.news.utils

import com.tencent.news.qnrouter.annotation.Api

@Api
interface BooleanConfigApi {
    fun getBooleanConfig(key: String, default: Boolean): Boolean
}
