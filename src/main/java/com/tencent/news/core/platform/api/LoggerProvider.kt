/*
 * Looks up the registered AppLogger; the result is null when none is registered.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

fun getLogger(): AppLogger? {
    return ApiRegistry.instance.getAppLogger()
}
