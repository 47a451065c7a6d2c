package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

/**
 * 离线下载任务的状态；[value] 是存库（DownloadStatusConverter）与 json（DownloadStatusTypeAdapter）时用的数值。
 */
enum class DownloadStatus(val value: Int) {
    UNINITIALIZED(0),
    WAITING(1),
    DOWNLOADING(2),
    PAUSED(3),
    COMPLETED(4),
    FAILED(5),
}
