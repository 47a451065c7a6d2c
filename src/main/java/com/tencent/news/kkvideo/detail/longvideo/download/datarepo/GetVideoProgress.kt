/*
 * Reads a vid's play time from the video history database on the IO dispatcher.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import com.tencent.news.ui.favorite.history.VideoHistoryDbHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HippyDownloadRepository.getVideoProgress(vid: String) = withContext(Dispatchers.IO) {
    // A missing record gives 0L.
    return@withContext VideoHistoryDbHelper.getInstance().findByNewsId(vid)?.playTime ?: 0L
}
