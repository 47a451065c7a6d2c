package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

internal class RspUpdateLogUploadStatus {
    @JvmField
    var code: Int = 0
    @JvmField
    var msg: String? = null
    @JvmField
    @SerializedName("server_time")
    var serverTime: Long = 0
    @JvmField
    @SerializedName("cos_secret_info")
    var cosSecretInfo: TmpCosSecretInfo? = null
    @JvmField
    @SerializedName("upload_url")
    var uploadUrl: String? = null
}
