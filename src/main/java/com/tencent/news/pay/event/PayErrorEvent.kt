/*
 * Carries a nullable error code and message, both read-only after construction.
 */
package com.tencent.news.pay.event

class PayErrorEvent(errorCode: Int? = 0, errorMessage: String? = "") {
    val errorCode = errorCode
    val errorMessage = errorMessage
}
