/*
 * Identifies threads and callers. One check compares a thread's id with the main looper's thread.
 * Another walks the current stack trace and names the first frame outside the filtered packages
 * and classes.
 */
@file:JvmName("CallerInfo")

package com.tencent.news.extension

import android.os.Looper
import com.tencent.news.utils.AppUtil
import com.tencent.news.utils.text.StringUtil
import java.util.Locale

fun isMainThread(current: Thread): Boolean {
    return current.id == Looper.getMainLooper().thread.id
}

/**
 * 返回调用栈中第一个不属于过滤列表的调用方描述，找不到时返回空串。
 */
@JvmOverloads
fun findCallerTag(additionalFilters: List<String>? = null): String {
    val extClassNames = mutableListOf(
        "java.lang",
        "dalvik.system",
        "com.tencent.news.extension.ThreadExKt",
        "com.tencent.news.extension.CallerInfo",
    )

    additionalFilters?.let {
        extClassNames.addAll(it)
    }

    // The filter is a case-insensitive substring test on the class name, so a filter such as
    // java.lang also skips any class whose name contains it.
    val found = Thread.currentThread().stackTrace
        .firstOrNull { element ->
            !extClassNames.any { prefix ->
                StringUtil.contains(
                    element.className?.lowercase(Locale.ROOT),
                    prefix?.lowercase(Locale.ROOT),
                )
            }
        }
    if (found != null) {
        // Only debug builds add the method name and line number.
        return if (AppUtil.isDebugMode()) {
            "${found.fileName}-${found.className}-${found.methodName}-${found.lineNumber}"
        } else {
            "${found.fileName}-${found.className}"
        }
    }
    return ""
}
