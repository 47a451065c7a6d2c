/*
 * Enables mobile-network downloading, then resumes all tasks, inside a coroutine launched on the
 * given scope, so invoke returns without waiting for either step.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchMobileNetResume(
    private val scope: CoroutineScope,
    private val repository: HippyDownloadRepository
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            repository.getRepository().enableMobileNetDownload(true)
            repository.getRepository().resumeAll()
        }
    }
}
