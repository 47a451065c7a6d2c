/*
 * Invokable object that calls repository.downloadAll with the callback and a false flag, marking
 * the network unreachable.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

internal class NetAvailableFalseCallback(
    private val repository: HippyDownloadRepository,
    private val callback: (Map<String, Any?>) -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.downloadAll(
            callback,
            false // 网络不能联通
        )
    }
}
