/*
 * Pairs a task_id column with the error_code and error_msg columns embedded from ErrorMsg.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class UpdateErrorMsg(

    @ColumnInfo(name = "task_id")
    var taskId: String,

    @Embedded
    var msg: ErrorMsg

)
