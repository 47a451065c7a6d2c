/*
 * Reads a resource id and a minimum module version from the query parameters of a resource source
 * URL. parseMinVersion passes the qnResMinVer value to findMinVersion. That function splits the
 * value into comma-separated entries and checks each one against the host version with
 * isVersionEntryValid. It returns the numeric third field of the first entry that passes. The host
 * version comes from fallbackVersionSupplier when it is set, and from AppEnv's startup version
 * code otherwise.
 */
@file:JvmName("PlatformResVersionParser")

package com.tencent.news.platform.bridge

import com.tencent.news.utils.AppEnv
import com.tencent.news.utils.text.UrlUtils

/*
 * 小模块支持的最小版本，从平台资源的 resSrc URL query 参数中解析而来。
 *
 * 格式：qnResMinVer=宿主最低版本_宿主最高版本_最小版本号,...（宿主最高版本为 0 时不限制）
 * 取第一组宿主版本范围匹配当前版本的条目的最小版本号
 */

/** 从 URL query 中解析 resId，优先取 qnResId，其次取 resId */
fun parseResId(resSrc: String?): String? {
    // A blank qnResId falls back to resId, and a blank resId also gives null.
    return (UrlUtils.getQueryParam(resSrc, "qnResId") ?: "")
        .ifBlank { null }
        ?: UrlUtils.getQueryParam(resSrc, "resId").orEmpty().ifBlank { null }
}

/** 解析最小版本号 */
fun parseMinVersion(resSrc: String?): Int? {
    return findMinVersion(UrlUtils.getQueryParam(resSrc, "qnResMinVer") ?: "")
}

/**
 * 校验单条 minVer 条目是否有效（宿主最低版本可解析，且当前宿主版本落在最低版本与最高版本之间）
 */
fun isVersionEntryValid(parts: List<String>): Boolean {
    val minVer = parts.getOrNull(0)?.toIntOrNull() ?: return false
    val maxVer = parts.getOrNull(1)?.toIntOrNull() ?: 0
    val minVerHost = fallbackVersionSupplier?.invoke() ?: AppEnv.getStartupVersionCode()
    if (minVer > minVerHost) return false
    if (maxVer > 0 && minVerHost > maxVer) return false
    return true
}

/**
 * With host version 250 and the value 100_200_5,100_0_7, the first entry fails because 250 is
 * above 200. The second passes because a maximum of 0 means no limit, so the result is 7. An empty
 * value, or one where every entry is rejected, gives null.
 */
fun findMinVersion(qnResMinVer: String?): Int? {
    qnResMinVer?.split(",")?.forEach { resStr ->
        val parts = resStr.split("_")
        if (!isVersionEntryValid(parts)) return@forEach
        val minVer = parseVersionField(parts)
        if (minVer != null) {
            return minVer
        }
    }
    return null
}

/** 提取条目的第 3 个字段（最小版本号） */
fun parseVersionField(parts: List<String>): Int? {
    return parts.getOrNull(2)?.toIntOrNull()
}

/** 外部可注入版本号供应者 */
@JvmField
var fallbackVersionSupplier: (() -> Int)? = null
