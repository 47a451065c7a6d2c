/*
 * Reads configuration from the ConfigSource registered in ApiRegistry, and gives back the caller's
 * default when no source is registered; AppConfig exposes the same top-level functions as one
 * object.
 */
package com.tencent.news.core.platform.api

import com.tencent.news.core.platform.ApiRegistry

fun getConfigSource(): ConfigSource? {
    return ApiRegistry.instance.getConfigSource()
}

fun getString(key: String, default: String = ""): String {
    return getConfigSource()?.getString(key, default) ?: default
}

fun getLong(key: String, default: Long = 0L): Long {
    // The key is read with an empty default, so unset or non-numeric text gives the default: "42"
    // yields 42, while "abc" or an unset key yields the given default.
    return getString(key)?.let { runCatching { it.toLongOrNull() }.getOrNull() } ?: default
}

fun getBoolean(key: String, default: Boolean = false): Boolean {
    return getConfigSource()?.getBoolean(key, default) ?: default
}

/**
 * The configuration read as one object: the same look-ups as the functions above.
 */
object AppConfig {
    fun getString(key: String, default: String = ""): String {
        return com.tencent.news.core.platform.api.getString(key, default)
    }

    /**
     * Null when the key is unset or empty.
     */
    fun getStringOrNull(key: String): String? {
        // Reads with the empty default, so an unset key and a key set to "" both yield null.
        return com.tencent.news.core.platform.api.getString(key).takeIf { it.isNotEmpty() }
    }

    fun getLong(key: String, default: Long = 0L): Long {
        return com.tencent.news.core.platform.api.getLong(key, default)
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return com.tencent.news.core.platform.api.getBoolean(key, default)
    }

    /**
     * A feature switch, off unless configured on.
     */
    fun isEnabled(key: String): Boolean {
        return getBoolean(key, false)
    }

    /**
     * Same look-up as isEnabled: false when the key is unset or no source is registered.
     */
    fun isSwitchOn(key: String): Boolean {
        return getBoolean(key, false)
    }
}
