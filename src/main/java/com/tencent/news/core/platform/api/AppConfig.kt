package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

fun getConfigSource(): ConfigSource? {
    // Null when nothing is registered; the helpers below then return their defaults.
    return ApiRegistry.instance.getConfigSource()
}

fun getString(key: String, default: String = ""): String {
    // The default is used both when no source exists and as the source's own fallback.
    return getConfigSource()?.getString(key, default) ?: default
}

fun getLong(key: String, default: Long = 0L): Long {
    // Reads with an empty default, so a missing key or a value like "12a" gives default; "42"
    // gives 42.
    return getString(key)?.let { runCatching { it.toLongOrNull() }.getOrNull() } ?: default
}

fun getBoolean(key: String, default: Boolean = false): Boolean {
    return getConfigSource()?.getBoolean(key, default) ?: default
}
