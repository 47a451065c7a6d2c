/*
 * Result code plus optional message, where code 0 means success.
 */
package com.tencent.rdelivery.reshub.report

class ReportResult {
    var code: Int = 0

    var message: String? = null

    val isSuccess: Boolean
        get() = code == 0

    fun recordException(e: Throwable?) {
    }

}
