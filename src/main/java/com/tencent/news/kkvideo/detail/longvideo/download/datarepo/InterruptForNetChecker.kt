/*
 * Suspend check that returns whether the underlying repository reports downloads as interrupted
 * because of the network.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

internal class InterruptForNetChecker(
    private val repository: HippyDownloadRepository
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        return repository.getRepository().isInterruptForNet()
    }
}
