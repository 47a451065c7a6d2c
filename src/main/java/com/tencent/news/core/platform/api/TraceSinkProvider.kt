/*
 * Looks up the registered TraceSink; the result is null when none is registered.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

fun getTraceSink(): TraceSink? {
    return ApiRegistry.instance.getTraceSink()
}
