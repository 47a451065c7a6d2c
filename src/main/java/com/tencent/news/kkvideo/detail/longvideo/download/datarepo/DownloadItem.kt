/*
 * Parcelable download record for one video; progress and status are mutable display text, starting
 * at zero percent and not started.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datarepo

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadItem(
    val vid: String,
    val cid: String?,
    val definition: String, // 清晰度
    val totalSeconds: Long, // 视频长度
    var progress: String = "下载进度: 0%",
    var status: String = "未开始",
    val payStatus: String? = "" // 是否支付
) : Parcelable
