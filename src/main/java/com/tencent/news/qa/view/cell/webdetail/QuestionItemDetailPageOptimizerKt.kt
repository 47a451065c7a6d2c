/*
 * Lazily caches the remote preload switch once and exposes it as the question-detail optimization
 * flag.
 */
package com.tencent.news.qa.view.cell.webdetail

import com.tencent.news.utils.remotevalue.RemoteValueConfig

// 将此值下发，仅执行一次
private val enableQuestionDetailOptimize: Boolean by lazy {
    RemoteValueConfig.isNewsPreloadEnabled()
}

internal fun isQuestionDetailOptimizeEnabled() = enableQuestionDetailOptimize
