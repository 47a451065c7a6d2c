package com.tencent.news.pubarticle.model

import java.io.Serializable

/**
 * Head of a publish response: the result code (0 is success) and its message.
 */
class ResponseHead : Serializable {
    var code: Int = -1
    var msg: String? = null
}
