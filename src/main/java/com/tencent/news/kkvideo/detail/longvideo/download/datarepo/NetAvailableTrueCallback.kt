/*
 * Invokable object that calls repository.downloadAll with the callback and a true flag, marking
 * the network reachable.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

internal class NetAvailableTrueCallback(
    private val repository: HippyDownloadRepository,
    private val callback: (Map<String, Any?>) -> Unit
) : () -> Unit {
    override fun invoke() {
        repository.downloadAll(
            callback,
            true // 网络能联通
        )
    }
}
