/*
 * Sends QA log messages to the QaUploadApi implementation that the service registry returns under
 * the default-implementation key. Each helper first checks that QaUploadApi is an interface, then
 * skips the call silently when the lookup yields null.
 */
package com.tencent.news.qa.base.util

import com.tencent.news.qa.api.QaUploadApi
import com.tencent.news.qnrouter.service.Services

fun logDebug(tag: String, message: String) {
    if (!QaUploadApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    // Debug messages go through uploadQuestion, warnings through uploadAnswer and errors through
    // uploadE.
    Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadQuestion(tag, message)
}

fun logWarning(tag: String, message: String) {
    if (!QaUploadApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadAnswer(tag, message)
}

fun logError(tag: String, message: String) {
    if (!QaUploadApi::class.java.isInterface) {
        throw IllegalArgumentException("receiver must be interface")
    }
    Services.get(QaUploadApi::class.java, "_default_impl_", null)?.uploadE(tag, message)
}
