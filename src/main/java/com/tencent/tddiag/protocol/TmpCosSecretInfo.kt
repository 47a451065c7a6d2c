package com.tencent.tddiag.protocol

import com.google.gson.annotations.SerializedName

/**
 * Temporary storage credentials handed out with an upload start.
 */
class TmpCosSecretInfo {
    @JvmField
    @SerializedName("secret_id")
    var secretId: String? = null
    @JvmField
    @SerializedName("secret_key")
    var secretKey: String? = null
    @JvmField
    @SerializedName("security_token")
    var securityToken: String? = null
    @JvmField
    @SerializedName("expired_time")
    var expiredTime: Long = 0
}
