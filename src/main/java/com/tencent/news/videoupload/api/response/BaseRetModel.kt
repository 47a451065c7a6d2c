/*
 * Serializable base for response models, holding an integer code that defaults to 0 and a nullable
 * message that defaults to empty.
 */
package com.tencent.news.videoupload.api.response

import java.io.Serializable

open class BaseRetModel : Serializable {
    private var code = 0
    private var msg: String? = ""

    public fun getCode(): Int = code
    public fun getMsg(): String? = msg
    public fun setCode(code: Int) {
        this.code = code
    }

    public fun setMsg(msg: String?) {
        this.msg = msg
    }
}
