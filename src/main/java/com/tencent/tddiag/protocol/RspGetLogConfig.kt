package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class RspGetLogConfig {
    @JvmField
    var code: Int = 0
    @JvmField
    var msg: String? = null
    @JvmField
    var version: String? = null
    @JvmField
    @SerializedName("server_time")
    var serverTime: Long = 0
    @JvmField
    @SerializedName("req_interval")
    var reqInterval: Long = 0
    @JvmField
    @SerializedName("color_info")
    var colorInfo: ColorInfo? = null
    @JvmField
    @SerializedName("pull_log_info")
    var pullLogInfo: PullLogInfo? = null

    class ColorInfo {
        @JvmField
        @SerializedName("reset_color_level")
        var resetColorLevel: Boolean = false
        @JvmField
        @SerializedName("color_cmd")
        var colorCmd: ColorCmdDetail? = null
        @JvmField
        @SerializedName("color_state_long_term")
        var colorStateLongTerm: ColorStateLongTerm? = null
    }

    class PullLogInfo {
        @JvmField
        @SerializedName("cmd_infos")
        var cmdInfos: List<PullLogCmd>? = null
    }

    /** A server command to upload the logs of a time range (server seconds) and some paths. */
    class PullLogCmd {
        @JvmField
        @SerializedName("task_id")
        var taskId: Long = 0
        @JvmField
        @SerializedName("start_timestamp")
        var startTimestamp: Long = 0
        @JvmField
        @SerializedName("end_timestamp")
        var endTimestamp: Long = 0
        @JvmField
        @SerializedName("path_list")
        var pathList: List<String>? = null
    }
}
