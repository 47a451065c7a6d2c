package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class ReqUpdateLogConfigStatus {
    @JvmField
    @SerializedName("client_info")
    var clientInfo: ClientInfo? = null
    @JvmField
    var seq: Long = 0
    @JvmField
    var timestamp: Long = 0
    @JvmField
    @SerializedName("color_log_cmd_info")
    var colorLogCmdInfo: ColorLogCmdInfo? = null
    @JvmField
    @SerializedName("pull_log_cmd_infos")
    var pullLogCmdInfos: List<PullLogCmdInfo>? = null
}
