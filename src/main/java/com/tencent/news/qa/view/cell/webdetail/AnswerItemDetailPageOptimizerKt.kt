/*
 * Reads the remote preload switch once on first use and caches it.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.utils.remotevalue.RemoteValueConfig

// 将此值下发，仅执行一次
val enableNewsPreload: Boolean by lazy {
    RemoteValueConfig.isNewsPreloadEnabled()
}

fun isEnableNewsPreload() = enableNewsPreload
