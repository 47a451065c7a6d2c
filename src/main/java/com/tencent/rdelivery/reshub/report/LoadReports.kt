/*
 * Provides a shared success result with code 0 and adapts any ReportResult to LoadError.
 */
package com.tencent.rdelivery.reshub.report

import com.tencent.rdelivery.reshub.api.LoadError

/**
 * 报告相关工具类们
 */

val SUCCESS = ReportResult().also {
    it.code = 0
}

/**
 * 成功的 LoadError
 */
val SUCCESS_ERROR = SUCCESS.toLoadError()

/**
 * The adapter reads code and message from the result on every access, so later changes to the
 * result show through.
 */
fun ReportResult.toLoadError(): LoadError {
    val result = this
    return object : LoadError {
        override val code: Int
            get() = result.code

        override fun message(): String {
            return ReportMessages.messageFor(result)
        }
    }
}
