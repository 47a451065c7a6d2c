package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.room.ColumnInfo

/**
 * 包含了下载任务的错误信息
 */
data class ErrorMsg(

        @ColumnInfo(name = "error_code")
        var code: Int? = null,

        @ColumnInfo(name = "error_msg")
        var msg: String? = null
)
