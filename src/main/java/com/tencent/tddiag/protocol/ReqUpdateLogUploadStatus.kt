package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

/**
 * An upload's status report: 1 started, 2 succeeded, 3 failed.
 */
internal class ReqUpdateLogUploadStatus {
    @JvmField
    @SerializedName("client_info")
    var clientInfo: ClientInfo? = null
    @JvmField
    var seq: Long = 0
    @JvmField
    var timestamp: Long = 0
    @JvmField
    @SerializedName("pull_log_cmd_info")
    var pullLogCmdInfo: PullLogCmdInfo? = null
    @JvmField
    @SerializedName("auto_log_info")
    var autoLogInfo: AutoLogInfo? = null
    @JvmField
    @UploadType
    @SerializedName("upload_type")
    var uploadType: Int = 0
    @JvmField
    @SerializedName("upload_status")
    var uploadStatus: Int = 0
    @JvmField
    @SerializedName("ext_info")
    var extInfo: String? = null
    @JvmField
    @UploadLogFailReasonType
    @SerializedName("reason_type")
    var reasonType: Int = 0
    @JvmField
    @SerializedName("upload_fail_reason")
    var uploadFailReason: String? = null
    @JvmField
    @SerializedName("cos_url")
    var cosUrl: String? = null
    @JvmField
    @SerializedName("encrypted_version")
    var encryptedVersion: String? = null
}
