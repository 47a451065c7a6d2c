/*
 * Pairs a task_id column with the columns of ProgressInfo, which Room embeds flat in the same row.
 */
package com.tencent.news.kkvideo.detail.longvideo.download.datasource.dao

import androidx.room.ColumnInfo
import androidx.room.Embedded

data class UpdateProgressInfo(

    @ColumnInfo(name = "task_id")
    var taskId: String,

    @Embedded
    var progressInfo: ProgressInfo

)
