package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

/**
 * 离线下载任务的状态；[value] 是存库（DownloadStatusConverter）与 json（DownloadStatusTypeAdapter）时用的数值，
 * [title] 是调试页显示的状态文字。
 */
enum class DownloadStatus(val value: Int, val title: String) {
    UNINITIALIZED(0, "未开始"),
    WAITING(1, "等待中"),
    DOWNLOADING(2, "下载中"),
    PAUSED(3, "已暂停"),
    COMPLETED(4, "已完成"),
    FAILED(5, "下载失败"),
}
