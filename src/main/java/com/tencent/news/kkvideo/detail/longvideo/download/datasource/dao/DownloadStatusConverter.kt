/*
 * Room converter that stores each DownloadStatus as its Int value.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.room.TypeConverter

internal class DownloadStatusConverter {

    @TypeConverter
    fun statusToValue(status: DownloadStatus) = status.value

    @TypeConverter
    fun valueToStatus(value: Int) = DownloadStatus.values().first { value == it.value }
}
