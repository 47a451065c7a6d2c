/*
 * Top-level lookups, callable from Java through RemoteValuesKt, whose getLong and getBoolean parse
 * getString's result.
 */
@file:JvmName("RemoteValuesKt")

package com.tencent.news.utils.remotevalue

import com.tencent.news.utils.SwitchPrefs
import com.tencent.news.utils.text.StringUtil

/**
 * 获取动态配置字符串，依次取各来源中第一个非空的值
 */
fun getString(name: String, default: String = ""): String {
    // Only the last source receives the caller's default.
    return StringUtil.firstNotEmpty(
        ClientExpHelper.getStringValue(name, ""),
        RemoteValues.getClientExpValue(name, ""),
        RemoteValueConfig.getRemoteString(name, ""),
        RemoteConfigValues.getString(name, default)
    )
}

fun getLong(name: String, default: Long): Long {
    return try {
        // Any parse failure, such as "abc", returns default.
        getString(name, default.toString()).toLong()
    } catch (th: Throwable) {
        default
    }
}

fun getBoolean(name: String, default: Boolean = false): Boolean {
    return when {
        // Prefs can force true but never false; otherwise "true" counts as false.
        SwitchPrefs.readSwitch(name) -> true // 强制打开逻辑作为最高优先级
        else -> getString(name, if (default) "1" else "0") == "1"
    }
}
