/*
 * Passes the vid list to an action that runs through launch in the repository scope.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

/**
 * 以给定的 vid 列表执行 action
 */
private suspend fun HippyDownloadRepository.launchWithVid(action: suspend (vid: List<String>) -> Unit, vid: List<String>) {
    launch {
        action(vid)
    }
}
