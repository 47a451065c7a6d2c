/*
 * Exception that carries a numeric error code and a mutable message alongside its cause.
 */
package com.tencent.news.qnrouter.component

class RouterException(
    var code: Int,
    var msg: String?,
    cause: Throwable? = null
) : Exception(msg, cause)
