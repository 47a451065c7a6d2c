/*
 * Immutable record of one request's name, start and end times, cost, and error code and message.
 */
package com.tencent.news.perf.api

data class RequestInfo(
    val cgi: String,
    val startMilli: Long,
    val endMilli: Long,
    val cost: Long,
    val errCode: Int,
    val errMsg: String
) {
}
