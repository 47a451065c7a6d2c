/*
 * Wraps a possibly null list of download parameters so it can be parceled as one object.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.jsapi

import android.os.Parcelable
import com.tencent.news.kkvideo.detail.longvideo.download.datasource.download.VideoDownloadParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class TaskParams(
    val params: List<VideoDownloadParams>?
): Parcelable
