/*
 * Holds the reqId, key and keyVersion of a token result, and can be serialized.
 */
package com.tencent.news.videoupload.api.gettoken

import java.io.Serializable

/**
 * 记录token值
 */
class GetTokenResult : Serializable {
    var reqId: String? = ""
    var key: String? = ""
    /**
     * Defaults to 0 until setKeyVersion is called.
     */
    private var keyVersion = 0
    fun getKeyVersion(): Int {
        return keyVersion
    }

    fun setKeyVersion(value: Int) {
        keyVersion = value
    }
}
