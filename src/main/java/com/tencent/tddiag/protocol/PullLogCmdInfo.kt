package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class PullLogCmdInfo(
    @JvmField
    @SerializedName("task_id")
    var taskId: Long
)
