/*
 * Failure passed to callbacks: the type, plus the server retCode and message when available.
 */
package com.tencent.ams.dynamicwidget.http

class HttpError constructor(@field:ErrorCode val type: Int) {
    var retCode = 0
    var msg: String? = null
    override fun toString(): String {
        return "ret:$retCode, msg:$msg"
    }
}
