/*
 * Holds the Mavericks state for the video download page: the items to list, the download tasks and
 * a text description of those tasks. The no-argument constructor seeds the list with a fixed set
 * of items. It leaves the tasks empty and the description blank, giving a usable initial state
 * without arguments.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.presentation

import com.airbnb.mvrx.MavericksState
import com.tencent.news.kkvideo.detail.longvideo.download.datarepo.DownloadItem
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao.VideoDownloadTask

/**
 * As a data class this state is changed through copy, so each change produces a new instance.
 * downloadList has no default, so other callers must pass it.
 */
data class VideoDownloadPageState(
    val downloadList: List<DownloadItem>,
    val downloadTasks: List<VideoDownloadTask> = emptyList(),
    val tasksDesc: String = "",
) : MavericksState {
    // Initial state preset with a fixed set of sample items
    constructor() : this(
        mutableListOf(
            DownloadItem("q0043cz9x20", "mzc0020027yzd9e", "shd", 1415),
            DownloadItem("g0043coq0o9", "mzc0020027yzd9e", "shd", 1402),
            DownloadItem("j0043iim7f4", "mzc0020027yzd9e", "shd", 1347),
            DownloadItem("j0043trz63t", "mzc0020027yzd9e", "shd", 1408),
            DownloadItem("c004403vcth", "mzc0020027yzd9e", "shd", 1368),
            DownloadItem("z00460kc935", "mzc0020027yzd9e", "shd", 1295, payStatus = "5"),
        )
    )
}
