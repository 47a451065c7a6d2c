/*
 * Reads a Bundle value by key, cast unchecked to the caller's type.
 */
@file:JvmName("BundleUtils")

package com.tencent.news.extension

import android.os.Bundle

fun <T : Any> Bundle.getBundleValue(key: String): T? {
    return get(key) as T?
}
