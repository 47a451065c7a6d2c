package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

/**
 * A short-term color command: log at this level until endTimestamp (server seconds).
 */
internal class ColorCmdDetail {
    @JvmField
    @SerializedName("task_id")
    var taskId: Long = 0
    @JvmField
    @LogLevel
    var level: Int = 7
    @JvmField
    @SerializedName("end_timestamp")
    var endTimestamp: Long = 0
}
