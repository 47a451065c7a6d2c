/*
 * Debug hooks for data holder preloading that only query debug mode, so the log lambda is never
 * invoked and its string never built.
 */
@file:JvmName("IDataHolderPreloadKt")

package com.tencent.news.model.pojo

import com.tencent.news.utils.AppUtil

// 只检查是否为调试模式，不输出日志
fun debugDataHolderPreload(log: () -> String) {
    AppUtil.isDebugMode()
}

// 只检查是否为调试模式，不输出日志
fun debugDataHolderPreloadError(log: () -> String) {
    AppUtil.isDebugMode()
}
