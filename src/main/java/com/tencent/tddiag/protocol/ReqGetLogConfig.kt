package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class ReqGetLogConfig {
    @JvmField
    @SerializedName("client_info")
    var clientInfo: ClientInfo? = null
    @JvmField
    @SerializedName("is_color_state")
    var isColorState: Boolean = false
    @JvmField
    var seq: Long = 0
    @JvmField
    var timestamp: Long = 0
    @JvmField
    var version: String? = null
}
