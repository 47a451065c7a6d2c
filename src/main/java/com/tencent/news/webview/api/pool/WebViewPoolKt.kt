/*
 * Shared switches and sizes for the web view pools; PRECREATE_SIZE is read once from remote config
 * when this file's class is first loaded.
 */
@file:JvmName("WebViewPoolKt")

package com.tencent.news.webview.api.pool

import com.tencent.news.utils.remotevalue.RemoteValueConfig

private const val PERFECT_SIZE = 5

private const val RECYCLED_SIZE = 5

var forceRecycleWebView = false

internal val PRECREATE_SIZE: Int = RemoteValueConfig.getPreCreateWebViewCount()

/**
 * 是否启用 Recycled Web View
 */
fun enableRecycleWebView() = true

fun forceEnableRecycleWebView() {
    forceRecycleWebView = !forceRecycleWebView
}

val isForceRecycleWebView: Boolean
    get() = forceRecycleWebView
