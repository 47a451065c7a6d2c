package com.tencent.rdelivery.reshub.util

import com.tencent.rdelivery.reshub.core.AppInfo2

/**
 * 资源中台字符串工具。
 */
object ResUtil {

    fun cacheKey(appId: String): String = "reshub_$appId"

    fun appPrefix(appInfo: AppInfo2): String = "[${appInfo.appId}-${appInfo.target.name}-${appInfo.env}]"

    fun isEqual(first: String?, second: String?): Boolean = first == second
}
