package com.tencent.tddiag.protocol

internal class RspUpdateLogConfigStatus {
    @JvmField
    var code: Int = 0
    @JvmField
    var msg: String? = null
}
