/*
 * Reads and writes the private mNativeWindow and mNativeWindowLock fields of TextureView through
 * reflection. The native-window accessors first call ensureBypassHiddenApi, which forces a lazy
 * value, so HiddenApiExempter.addExemptions runs at most once per process. Each accessor catches
 * any Throwable and reports failure as null, 0L or false instead of throwing.
 */
@file:JvmName("TextureViewInfoKt")

package com.tencent.news.baseline.lag

import android.view.TextureView
import com.tencent.news.baseline.utils.HiddenApiExempter

private val _bypassHiddenApi by lazy<Unit> {
    HiddenApiExempter.addExemptions(listOf("Landroid/view/TextureView"))
}

fun TextureView.getNativeWindowLock(): Array<Any>? {
    return try {
        val field = TextureView::class.java.getDeclaredField("mNativeWindowLock")
        field.isAccessible = true
        field.get(this) as? Array<Any>
    } catch (e: Throwable) {
        null
    }
}

fun ensureBypassHiddenApi() {
    _bypassHiddenApi
}

fun TextureView.getNativeWindow(): Long {
    // 检查是否隐藏 API 豁免
    ensureBypassHiddenApi()

    return try {
        val field = TextureView::class.java.getDeclaredField("mNativeWindow")
        field.isAccessible = true
        // A missing field, a denied access or a value that is not a Long all end up as 0L, which
        // callers treat as no native window.
        field.get(this) as? Long
    } catch (e: Throwable) {
        null
    } ?: 0L
}

fun TextureView.setNativeWindow(nativeWindow: Long): Boolean {
    // 检查是否隐藏 API 豁免
    ensureBypassHiddenApi()

    return try {
        val field = TextureView::class.java.getDeclaredField("mNativeWindow")
        field.isAccessible = true
        field.set(this, nativeWindow)
        true
    } catch (e: Throwable) {
        false
    }
}
