/*
 * Runs an action in the repository scope's coroutine context and suspends until it completes.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import kotlinx.coroutines.withContext

internal suspend fun HippyDownloadRepository.launch(action: suspend () -> Unit) {
    withContext(scope.coroutineContext) {
        action()
    }
}
