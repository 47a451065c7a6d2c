/*
 * Returns the host's non-null operationPageType if it is an OperationRecorderListener, otherwise
 * "none".
 */
@file:JvmName("PageTypeResolver")

package com.tencent.news.boss

import android.content.Context

fun resolvePageType(host: Context?): String {
    val listener = (host as? UserOperationRecorder.OperationRecorderListener)?.operationPageType
    if (listener != null) {
        return listener
    }
    return "none"
}
