/*
 * Stops each vid in list order through the inner repository, then reports success once; an empty
 * list reports success immediately.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.basic.ability.callbackSuccess

internal suspend fun stopAllByVid(
    repository: HippyDownloadRepository,
    callback: (Map<String, Any?>) -> Unit,
    vids: List<String>,
) {
    vids.forEach { vid ->
        repository.getRepository().stopByVid(vid)
    }
    callbackSuccess(callback)
}
